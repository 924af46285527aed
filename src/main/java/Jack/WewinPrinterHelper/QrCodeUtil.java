/*
 * Merges two bitmaps side by side or one above the other, then rotates the result by the given
 * angle. It returns null when the first bitmap is null.
 */
package Jack.WewinPrinterHelper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

public class QrCodeUtil {

	public static String VERTICAL = "vertical";
	public static String HORIZONTAL = "horizontal";
	 
	public QrCodeUtil() {
	 
	}
	 
	 /**
	  * 合并二维码和条形码图片
	  */
	 public static Bitmap combineBitmap(Bitmap bmp1, Bitmap bmp2, String way, float rotatingDegree) 
	 { 
		 Bitmap b = null;  
		 // Only bmp1 is checked for null; bmp2 and way must also be non-null past this point.
		 if (bmp1 != null)
		 {  
			 int bmp1Width = bmp1.getWidth(); 
			 int bmp1Height = bmp1.getHeight(); 
            
			 int bmp2Width = bmp2.getWidth(); 
			 int bmp2Height = bmp2.getHeight(); 
             
			 int w;
			 int h;
            
			 if (way.equals(QrCodeUtil.HORIZONTAL)) 
			 {  
				 // Side by side with a 10 px gap, and the height follows the taller image. For example,
				 // 100×100 plus 200×50 gives 310×100.
				 h = Math.max(bmp1Height, bmp2Height);  
				 w = bmp1Width + bmp2Width + 10;
				
				 b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888); 
			 }else if(way.equals(QrCodeUtil.VERTICAL))
			 { 
				 // For example, bmp1 100×100 and bmp2 80×30 give 120×145. bmp2 is drawn at x =
				 // 50-40 = 10, y = 10, and bmp1 at y = 45.
				 h = bmp1Height + bmp2Height + 15;
                w = bmp1Width + 20;
                
                b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888); 
			 }else b=null;
            
            
			 Canvas cc = new Canvas(b);  
             
			 if (way.equals(QrCodeUtil.HORIZONTAL))
			 { 
                cc.drawBitmap(bmp1, 0, 0, null); 
                cc.drawBitmap(bmp2, bmp1Width + 10, 0, null);
             }else if(way.equals(QrCodeUtil.VERTICAL))
             {  
                // Centres bmp2 on bmp1's width; integer halves mean odd widths round down.
                int tmp_x = bmp1Width/2 - bmp2Width/2 ;
                cc.drawBitmap(bmp2, tmp_x, 10, null); 
                cc.drawBitmap(bmp1, 0, bmp2Height + 15, null); 
            }  
            
            cc.save(Canvas.ALL_SAVE_FLAG);
            cc.restore();  
         
            Matrix matrix = new Matrix();  
            matrix.setRotate(rotatingDegree);  
         
            try
            {  
               // Rotating with filtering gives a bitmap sized to hold the turned image; the
               // unrotated one is recycled only when a different bitmap came back.
               Bitmap bm = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix , true);  
               if (b != bm) { 
                   b.recycle(); 
                   b = bm; 
               } 
            }catch (OutOfMemoryError ee){}
         }  
         
        return b;
	 }
}
