package com.edu.lyphone.college.tools;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Utils {
	/**
	 * Copies in 1024-byte chunks until read returns -1, then closes both streams. A failed read or
	 * write is thrown to the caller, so a partial copy is not taken for a whole one.
	 */
	public static void CopyStream(InputStream is, OutputStream os) throws IOException
    {
        try
        {   
            byte bs[]=new byte[1024];
            int count=0;
            while((count=is.read(bs, 0, 1024))!= -1)
              os.write(bs, 0, count);
            is.close();
            os.close();
        }catch(IOException ex)
        {
        	throw ex;
        }
        
    } 

}
