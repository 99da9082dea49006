/*
 * IOException signalling that a stream ran out of data.
 */
package draravio.product;

public class ZStreamUseupException extends java.io.IOException
{
  public ZStreamUseupException()
  {
    super();
  }
}
