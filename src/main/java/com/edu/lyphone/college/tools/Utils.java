package com.edu.lyphone.college.tools;

import java.io.InputStream;
import java.io.OutputStream;

public class Utils {
	/**
	 * Copies in 1024-byte chunks until read returns -1, then closes both streams.
	 */
	public static void CopyStream(InputStream is, OutputStream os)
    {
        try
        {   
            byte bs[]=new byte[1024];
            int count=0;
            while((count=is.read(bs, 0, 1024))!= -1)
              os.write(bs, 0, count);
            is.close();
            os.close();
        }catch(Exception ex)
        {
        	ex.toString();
        }
        
    } 

}
