/*
 * Builds label-printer command text for a few printer models, wrapping each label field into lines
 * by a width limit and placing them at fixed or floor-clamped coordinates. shengcxzwj picks a
 * branch by the model string, calls substring to cut each next chunk, and calls quzhi_substring to
 * measure a chunk for centring. For QR content it either renders a bitmap with create2DCoderBitmap
 * and hands it to PrintCommand, or embeds the payload in a barcode command. substring and
 * quzhi_substring both re-decode their input from the default charset as UTF-8, and substring
 * charges two slots for each character that isChineseChar finds wide in GBK. All methods are
 * static and keep nothing between calls.
 */
package com.meldedex.android.Bluetoothmb;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.meldedex.android.BluetoothChat.BluetoothChatService;

import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

public class mbtiaozheng {
	/**
	 * 生成二维码图片
	 */
	  public static final Bitmap create2DCoderBitmap(String content, int w, int h) {  
	        try {  
	            // Null or empty content yields null without calling the encoder, so callers must
	            // check the result; shengcxzwj skips addBitmap in that case.
	            if (content == null || "".equals(content) || content.length() < 1) {  
	                return null;  
	            }  
	            // 生成二维矩阵,编码时指定大小  
	              Hashtable hints = new Hashtable();
	              //内容所使用编码
	              hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
	            // The UTF-8 hint lets non-ASCII content such as Chinese be encoded, and the matrix
	            // is requested at exactly w by h.
	            BitMatrix matrix = new QRCodeWriter().encode(content,  
	                    BarcodeFormat.QR_CODE, w, h ,hints);  
	            // 二维矩阵转为一维像素数组,也就是一直横着排了  
	            int[] pixels = new int[w * h];  
	  
	            // Row-major fill: module (x,y) lands at index y*w+x, so with w=200 the module at
	            // x=5,y=2 goes to index 405; set modules become opaque black and the rest opaque
	            // white.
	            for (int y = 0; y < h; y++) {  
	                for (int x = 0; x < w; x++) {  
	                    if (matrix.get(x, y)) {  
	                        pixels[y * w + x] = 0xff000000;  
	                    }   else {
	                        pixels[y * w + x] = 0xffffffff;  
	                    }  
	  
	                }  
	            }  
	  
	            // ARGB_8888 matches the 32-bit colour ints in pixels, and the stride given to
	            // setPixels is w, so each row starts at a multiple of w.
	            Bitmap bitmap = Bitmap.createBitmap(w, h,  
	                    Bitmap.Config.ARGB_8888);  
	  
	            // 通过像素数组生成bitmap  
	            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);  
	  
	            return bitmap;  
	        } catch (WriterException e) {  
	            // An encoding failure is logged and turned into null rather than thrown.
	            Log.i("log","生成二维码错误"+e.getMessage());
	            return null;  
	        }  
	     
}
	
	 /** 
		 * 判断是否是汉字 
		 * @param c 字符 
		 * @return true 汉字  false 非汉字 
		 * @throws UnsupportedEncodingException 
		 */  
			public static boolean isChineseChar(char c)  
					throws UnsupportedEncodingException {// 得到字节长度  
				// A char counts as wide when its GBK encoding takes more than one byte, so ASCII
				// is narrow and Chinese characters are wide.
				return String.valueOf(c).getBytes("GBK").length > 1;  
		} 
	      /**
	       * Returns the UTF-8 byte count after re-decoding the default-charset bytes as UTF-8;
	       * "AB中" gives 1+1+3=5. Null or empty text, or any encoding failure, gives 0.
	       */
	      public static int quzhi_substring(String text){
	    	  if (text == null || "".equals(text))
					return 0;
				try {
					text = new String(text.getBytes(),"utf-8");
					byte[] b = text.getBytes("utf-8");
					
				    return b.length;
					}catch (Exception e) {
					return 0;
				}
				}
			
	      /**
		 * 生成打印指令
		 * @param text  各行打印内容
		 * @param Model 打印机型号
		 * @param M_ewm 二维码 
		 */
	        public static String shengcxzwj(int i,String[] text,String Model,String M_ewm,String text1[],BluetoothChatService mChatService,Context context){
	             // Stays empty when Model matches none of the listed models, or when an exception
	             // reaches the outer catch, for example a null Model at equals. Each model appears
	             // in one list only, so at most one branch builds the buffer, and that branch
	             // overwrites it first.
	             String grenerate_bw1 = "";
	             try{
	            	 int t=10;//打印起始纵坐标
	            	 int a2=0;//每行截取长度
	            	 String aaa1[]={"1004"};//打印机型
	             for(int it1=0;it1<aaa1.length;it1++){

	            		 if(Model.equals(aaa1[it1].trim())){
	            			 
	            		 grenerate_bw1="N\r\n" + "ZT\r\nQ715,20\r\n"+
		                            "q320\r\n"+
		                            "S80\r\n"+"H12\r\n"+"ZB\r\n"+"R0,0\r\n"+"N\r\n";

		            	 try{
		                	 // A non-blank QR payload is rendered to a 200x200 bitmap and passed
		                	 // to a PrintCommand at 360,60. The buffer is then reset to "]\r\n",
		                	 // so the header above is not in the returned string. A blank payload,
		                	 // or an exception such as a null M_ewm, leaves the header in place.
		                	 if(M_ewm.trim().length()>0){
		                		 Bitmap bp = null;
		                		 bp = create2DCoderBitmap(M_ewm, 200, 200);
		                		 PrintCommand mzhi_1=new PrintCommand(context, 1.0f, mChatService);  
		   		                if (null!=bp) { 
		   		                	mzhi_1.addBitmap(bp,360,60,50);  //二维码打印
		   		                }
		   		             grenerate_bw1="]\r\n";
		                	 }
		                	 else{
		                		 grenerate_bw1="N\r\n" + "ZT\r\nQ715,20\r\n"+
		 	                            "q320\r\n"+
		 	                            "S80\r\n"+"H12\r\n"+"ZB\r\n"+"R0,0\r\n"+"N\r\n"; 
		                	 }
		                	 }catch (Exception e) {
		                		 grenerate_bw1=grenerate_bw1+""+e.getMessage();   
		                		 grenerate_bw1="N\r\n" + "ZT\r\nQ715,20\r\n"+
		 	                            "q320\r\n"+
		 	                            "S80\r\n"+"H12\r\n"+"ZB\r\n"+"R0,0\r\n"+"N\r\n";
		                	 }	     
		            	 try{
			            	 //紧凑型 产品标签第1行标签
			            		String text0=""+text[0].trim();
			            		boolean b=true;
			        			while(b){		
			        			// Each pass cuts the next chunk of at most 25 slots, prints it and
			        			// strips it from the front. An empty field still prints one empty
			        			// line and advances t once.
			        			String 	as=substring( text0, 25, false);
			        				int lenght = quzhi_substring(as);
			        				// Short chunks are shifted left from 470 by whole 15-dot
			        				// steps. For 5 bytes, (25-5+1)/2 = 10, so x = 470-150 = 320.
			        				// Width is measured in UTF-8 bytes, so each Chinese character
			        				// counts as 3.
			        				if(lenght+2<25){
			        					int x=470 -((25-lenght+1)/2)*15;
			        					grenerate_bw1=grenerate_bw1	  + "A"+t +"," +x +",3,6,30,30,N,\""+as+"\"\r\n";
			        				}
			        				else{
			        					grenerate_bw1=grenerate_bw1	  + "A"+t +"," +470 +",3,6,30,30,N,\""+as+"\"\r\n";
			        				}
			        					
			        	        	// This removes the printed chunk from the front of the
			        	        	// remaining text.
			        	        	text0= text0.substring(as.length());
			        				if(text0.isEmpty()){
			        					b=false;
			        					}
			        				t=t+31;
			        				
			        		}
			            		//紧凑型 产品标签第2行标签
			            		b=true;
			            		String text2=text[1].trim();
			            	
			        			while(b){
			        			String 	as1=substring(text2, 25, false);
			        			int lenght = quzhi_substring(as1);
			        			// The second field uses a looser test, length+1, with the same
			        			// offset formula. A 23-byte chunk is shifted here to x = 470-15 =
			        			// 455, but would stay at 470 in the first field.
			        			if(lenght+1<25){
			        				int x=470 -((25-lenght+1)/2)*15;
			        				grenerate_bw1=grenerate_bw1	  + "A"+t +"," +x +",3,6,30,30,N,\""+as1+"\"\r\n";
			        			}
			        			else{
			        			grenerate_bw1=grenerate_bw1	  + "A"+t +"," +470 +",3,6,30,30,N,\""+as1+"\"\r\n";
			        			}
			        			text2 = text2.substring(as1.length());
			        			if(text2.isEmpty()){
			        					b=false;
			        					}
			        					t=t+31;     
			        		}
			        			//文字
			        			//客服电话与第7行同一起始纵坐标
			        			int t_kf=t;
			        	// Fields 2 to 6 start no higher than fixed floors (54, 167, 200, 220, 260)
			        	// and move further down when earlier fields wrapped. A text array shorter
			        	// than 7 throws here; the inner catch then drops the remaining fields and
			        	// the hotline, and only W1,1 is appended.
			        	for(int i2=2;i2<7;i2++){
			            		b=true;
			            		String text3=text[i2].trim();
			            		//各行起始坐标下限
			            		if(i2==2){
			            			if(t<54)
			            			{
			            				t=54;
			            			}
			            		}
			            		if(i2==3){
			            			if(t<167)
			            			{
			            				t=167;
			            			}
			            		}
			            		if(i2==4){
			            			if(t<200)
			            			{
			            				t=200;
			            			}
			            		}
			            		if(i2==5){
			            			if(t<220)
			            			{
			            				t=220;
			            			}
			            		}
			            		if(i2==6){
			            			if(t<260)
			            			{
			            				t=260;
			            			}
			            			t_kf=t;
			            		}

			        			while(b){		
			        			// Wrap width is 35 at fixed column 470; lines of field 2 step by
			        			// 31, the others by 25.
			        			String 	as2=substring( text3, 35, false);
			        			text3 = text3.substring(as2.length());
			        			grenerate_bw1=grenerate_bw1	  + "A"+t +"," +470 +",3,6,24,24,N,\""+as2+"\"\r\n";
			        			if(text3.isEmpty()){
			        					b=false;
			        					}
			        					if(i2==2){
			        						t=t+31;
			        					}
			        					else{
			        						t=t+25;
			        					}
			        		}
			            	}
			        	 
			        	 //固定 客服电话加上
			        	b=true;
	            		 String text_gd1="客服电话:00000";
		        			while(b){
		        			String 	as3=substring( text_gd1, 35, false);
		        			text_gd1 = text_gd1.replace(as3, "");
		        			// The fixed hotline text starts at t_kf in column 170, so it lines up
		        			// with field 6. Removal uses replace, which strips every occurrence of
		        			// the chunk, not only the leading one.
		        			grenerate_bw1=grenerate_bw1	  + "A"+t_kf +"," +"170" +",3,6,24,24,N,\""+as3+"\"\r\n";
		        			if(text_gd1.isEmpty()){
		        					b=false;
		        					}
		        					t_kf=t_kf+25;
		        					
		        		}   				
			             }catch (Exception e) {
			     		}				
			             // W1,1 closes the label in every matching branch, even after a caught
			             // exception.
			             grenerate_bw1 = grenerate_bw1
			            		+"W1,1\r\n";
			            	 break;}
	            	 }


		            String aaaa[]={"1005"};//打印机型
		             for(int it1=0;it1<aaaa.length;it1++){

		            		 if(Model.equals(aaaa[it1].trim())){
		            		 grenerate_bw1="I8,1,001\r\n"+ "Q715,20\r\n"+
			                            "q320\r\n"+
			                            "S80\r\n"+"H12\r\n"+"ZB\r\n"+"R0,0\r\n"+"N\r\n";
		            		 // QR handling matches the 1004 branch, but any exception keeps the
		            		 // header silently.
		            		 try{
			                	 if(M_ewm.trim().length()>0){
			                		 Bitmap bp = null;
			                		 bp = create2DCoderBitmap(M_ewm, 200, 200);
			                		 PrintCommand mzhi_1=new PrintCommand(context, 1.0f, mChatService);  
			   		                if (null!=bp) { 
			   		                	mzhi_1.addBitmap(bp,360,60,50);  //二维码打印
			   		                }
			   		             grenerate_bw1="]\r\n";
			                	 }
			                	 }catch (Exception e) {
			                	 }	     
		            		 try{
		            			 String as = text1[0].trim();
		            			 boolean b2 = true;
		            			 // The title from text1[0] starts at t=55 and wraps at 25 slots in
		            			 // 31-dot steps. Later blocks are pushed down to floors 107, 200
		            			 // and 260 only when earlier blocks end above them.
		            			 t=55;
		            			 //大标题
		            			 a2=25;
		            			while(b2){
						             String	as1=substring( as, a2, false);
									
				    				 grenerate_bw1=grenerate_bw1	  + "A"+t +"," +470 +",3,6,"+30+","+30+",N,\""+as1+"\"\r\n";
				    				
				    				as = as.substring(as1.length());
										if(as.isEmpty()){					
									b2=false;
									}
									t=t+31;
		            			}
		            			if(t<107){
		            				t=107;
		            			}
		            			b2=true;
		            			as=text[0].trim();
		            			a2=25;
		            			// The first chunk of text[0] starts at 400 with a limit of 25.
		            			// Later chunks use 470 and a limit of 29, in 36-dot steps at size
		            			// 35.
		            			int y=400;
		            			while(b2){
							    	String as1=substring( as, a2, false);
				    				grenerate_bw1=grenerate_bw1	  + "A"+t +"," +y +",3,6,"+35+","+35+",N,\""+as1+"\"\r\n";
				    				 y=470;
				    					as = as.substring(as1.length());
										if(as.isEmpty()){					
									b2=false;
									}
									t=t+36;
									a2=29;
		            			}
		            			if(t<200){
		            				t=200;
		            			}
		            			b2=true;
		            			 as = text1[1].trim()+text[1].trim();
		            			 a2=31;
		            			while(b2){
		            			String as1=substring( as, a2, false);
		            			grenerate_bw1=grenerate_bw1	  + "A"+t +"," +470 +",3,6,"+30+","+30+",N,\""+as1+"\"\r\n";
		            			as = as.substring(as1.length());
		            					if(as.isEmpty()){					
		            						b2=false;
		            						}
		            						t=t+31;
		            		}
			             }catch (Exception e) {
			             }
		            		//固定 客服电话加上
		            		if(t<260){
		            			t=260;
		            		}
		            		 try{
			            	boolean b2 = true;
		            		 String text_gd1="客服电话:00000";
			        			while(b2){
			        			// The hotline reuses a2 as its width. That is 31 after a full run,
			        			// but 25 or 29 if the text block threw partway, and 0 if it threw
			        			// before a2 was set, in which case substring returns the whole
			        			// string as one line. Unlike the 1004 branch, the hotline is
			        			// printed even after the text block fails.
			        			String 	as3=substring( text_gd1, a2, false);
			        			text_gd1 = text_gd1.replace(as3, "");
			        			grenerate_bw1=grenerate_bw1	  + "A"+t +"," +"170" +",3,6,24,24,N,\""+as3+"\"\r\n";
			        			if(text_gd1.isEmpty()){
			        					b2=false;
			        					}
			        					t=t+25;
			        					
			        		} 
			             }catch (Exception e) {
			            	 String err=""+e.getMessage();
			             }
		            			 grenerate_bw1 = grenerate_bw1
		            			 +"W1,1\r\n";
		       
		              		break;
		            	}
		             }
		             String aaaaaa[]={"F2","F3","F3S","F1"};//打印机型
		             for(int it1=0;it1<aaaaaa.length;it1++){

		            		 if(Model.equals(aaaaaa[it1].trim())){
		            	      // Uses a smaller page header and embeds M_ewm directly in a QR
		            	      // command instead of rendering a bitmap. A null M_ewm throws there
		            	      // and skips all text.
		            	      grenerate_bw1="I8,1,001\r\n"+ "Q360,20\r\n"+
			                            "q240\r\n"+
			                            "S80\r\n"+"H18\r\n"+"ZB\r\n"+"R0,0\r\n"+"N\r\n";
		            		 try{
		                	   
		            			     grenerate_bw1=grenerate_bw1+"b1,100,QR,0,0,o0,r3,m4,g0,s0,\""+M_ewm.trim()+"\"\r\n";
		                	    
		                	  // te starts at 200 and drops by 21 per line, so lines advance the
		                	  // opposite way from the other branches. Each of text[0] to text[4]
		                	  // wraps at 28 slots in column 40, and removing the chunk before or
		                	  // after appending gives the same output.
		                	  int te=200;
		                	boolean a2b = true;
		                	String as = ""+text[0].trim();
		                	while(a2b){
					    	String	as1 =substring( as,28, false);
				    		grenerate_bw1=grenerate_bw1 + "A"+te +"," +"40" +",1,6,"+20+","+20+",N,\""+as1+"\"\r\n";
		                	 as = as.substring(as1.length());
			    			if(as.isEmpty())
			    			{
			    				a2b=false;
			    			}
			    			te=te-21;
		                	}
		                	a2b = true;
		                	as = ""+text[1].trim();
		                	while(a2b){
							    	String	as1 =substring( as, 28, false);
						    		grenerate_bw1=grenerate_bw1 + "A"+te +"," +"40" +",1,6,"+20+","+20+",N,\""+as1+"\"\r\n";
				                	 as = as.substring(as1.length());
					    			if(as.isEmpty())
					    			{
					    				a2b=false;
					    			}
					    			te=te-21;
				                	}
		                	a2b = true;
		                	as = ""+text[2].trim();
		                	while(a2b){
		                	
		                		String	as2 =substring( as, 28, false);
		                	 as = as.substring(as2.length());
		                	 grenerate_bw1=grenerate_bw1 + "A"+te +"," +"40" +",1,6,"+20+","+20+",N,\""+as2+"\"\r\n";
			                	
				    			if(as.isEmpty())
				    			{
				    				a2b=false;
				    			}
				    			te=te-21;
			                	}
		                	a2b = true;
		                	as = ""+text[3].trim();
		                	while(a2b){
							    	String	as1 =substring( as, 28, false);
						    		 as = as.substring(as1.length());
						    		 grenerate_bw1=grenerate_bw1 + "A"+te +"," +"40" +",1,6,"+20+","+20+",N,\""+as1+"\"\r\n";
				                	
					    			if(as.isEmpty())
					    			{
					    				a2b=false;
					    			}
					    			te=te-21;
				                	}
		                	a2b = true;
		                	as = ""+text[4].trim();
		                	while(a2b){
							    	String	as1 =substring( as, 28, false);
						    		 as = as.substring(as1.length());
						    		 grenerate_bw1=grenerate_bw1 + "A"+te +"," +"40" +",1,6,"+20+","+20+",N,\""+as1+"\"\r\n";
				                	
					    			if(as.isEmpty())
					    			{
					    				a2b=false;
					    			}
					    			te=te-21;
				                	}
		                	
		            		 }catch (Exception e) {
		       		     		String err=""+e.getMessage();   
		       		     	}
		            		 grenerate_bw1 = grenerate_bw1
		             				 +"W1,1\r\n";  
		            		 break;
		            	}
		             }
		             
				}catch(Exception e){
					
				}	
	             return grenerate_bw1;
	        }
	        /**
	         * Returns a prefix of val that fits topindex slots. Each wide character lowers the
	         * bound by one while i rises, so 25 slots hold 25 ASCII characters or 13 Chinese ones.
	         * val comes back whole when null or empty, when topindex is not positive, or when its
	         * UTF-8 byte count does not exceed topindex.
	         */
	        public static String  substring(String val,int topindex,boolean IsPure){
					if(val==null||"".equals(val))
					{
						return val;
					}
				try{
					val = new String(val.getBytes(),"utf-8");
				}catch (Exception another) {
					return val;
				}
				try{
					byte[] b = val.getBytes("utf-8");
				    int len = b.length; 
				if (topindex > 0 && topindex < len) {   
					 StringBuffer buffer = new StringBuffer();
				            
				            // If the characters run out before i reaches the shrinking bound,
				            // charAt throws and the catch returns the whole string, which callers
				            // treat as the final chunk. For example, 10 Chinese characters (30
				            // bytes) with topindex 25 reach i=10 while the bound is 15.
				            for(int i=0;i<topindex;i++)
				            { 
				            	char aqz_char = val.charAt(i);
				            	buffer.append(aqz_char);
				            	//如果是汉字，则字节数限定字节数减1
				            	if(isChineseChar(aqz_char) == true)
				            	{
				            		topindex = topindex - 1;
				           
				            	}
				            }     
				            val = buffer.toString();    
				} 
				}catch (Exception another) {
					
				}
				return val;
			}
}
