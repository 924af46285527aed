/*
 * Static zlib compress and decompress helpers that follow the same steps as HttpTools' deflate and
 * inflate, except that every failure is rethrown as an unchecked IllegalArgumentException. Callers
 * therefore need no checked-exception handling but must expect that exception on corrupt input.
 */
package com.brivirix.party.http;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 *  压缩与解压
 */
public class ZlibUtils
{
	
	private static final int BUFFER_SIZE = 1024*100;
	
    /** 
     * 解压缩 
     * @param data 
     * @return 
     */  
    public static byte[] inflate(byte[] data) {  
        byte[] output = null;  
        try {  
            Inflater decompresser = new Inflater();  
            try {
            decompresser.setInput(data);  
            ByteArrayOutputStream o = new ByteArrayOutputStream();  
            byte[] buf = new byte[BUFFER_SIZE];  
            while (!decompresser.finished()) {  
                int i = decompresser.inflate(buf);  
                // A zero-byte step with no more input or a missing dictionary means the data
                // cannot be completed; throwing here prevents an endless loop.
                if (i == 0 && (decompresser.needsInput() || decompresser.needsDictionary())) {
                    throw new DataFormatException("incomplete zlib data");
                }
                o.write(buf, 0, i);  
            }  
            output = o.toByteArray();  
            o.close();  
            } finally {
            // Frees the native zlib memory even when the loop throws.
            decompresser.end();  
            }
        } catch (Exception e) {  
            // Only the message survives; the original exception's type and stack trace are lost.
            throw new IllegalArgumentException(e.getLocalizedMessage());  
        }  
        return output;  
    }  
  
    /** 
     * 压缩 
     * @param data 
     * @return 
     */  
     public static byte[] deflate(byte[] data) { 
         byte[] output = null;  
         try {
             Deflater compresser = new Deflater();  
             compresser.setLevel(Deflater.BEST_COMPRESSION);
             compresser.setInput(data); 
             compresser.finish(); 
             // Initial capacity only; the stream grows if the output is larger than the input.
             ByteArrayOutputStream bos = new ByteArrayOutputStream(data.length);  
             byte[] buf = new byte[BUFFER_SIZE];  
             while(!compresser.finished()) {  
                 bos.write(buf, 0, compresser.deflate(buf));  
             }   
         	compresser.end();
         	bos.close();   
         	output = bos.toByteArray();  
         } catch (Exception e) {  
             throw new IllegalArgumentException(e.getLocalizedMessage());  
         }
         return output; 
     } 
     
 
    
    
}
