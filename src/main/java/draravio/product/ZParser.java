package draravio.product;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class   ZParser
{
  /**
   * internal cooking method; don't touch this.
   */
  protected int readFully(InputStream input,byte[] buffer,int offset,int size)
                                                                   throws IOException
  {
    int  i = 0;
    while(i < size)
    {
      int r = input.read();
      if(-1 == r)
        return i == 0 ? -1 : i;
      buffer[offset + i] = (byte)r;
      i++;
    }
    return i;
  }//end of readFully.

  protected void decodeBufferSuffix(InputStream input,OutputStream output)
  {;}

  /**
   * might be omitted by some decode(strict decode, MIME decode).
   */
  protected void decodeLineSuffix(InputStream input, OutputStream output)
  {;}


  /**
   * told the upper class, how many bytes in a line(the suffix omitted)
   */
  protected abstract int bytesPerLine();
}
