/*
 * IOException signalling input that does not match the expected format.
 */
package draravio.product;

public class ZFormatErrorException extends java.io.IOException
{
  public ZFormatErrorException(String s)
  {
    super(s);
  }
}
