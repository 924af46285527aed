/*
 * Turns a label markup string into Bluetooth print jobs. aLabelPrint strips CDATA markers and
 * counts print nodes to size the per-node arrays. qucsz then fills those arrays by pairing each
 * closing tag with the fragment before it. shengc_day builds each node's command text through
 * mbtiaozheng and sends it GBK-encoded through BluetoothChatService, stopping at the first
 * failure. qucsz and shengc_day both rely on aLabelPrint having sized the shared arrays first,
 * while creatTxtFile is a separate helper that writes a string to a file.
 */
package com.meldedex.android.BluetoothChat;

import android.content.Context;
import android.os.Environment;

import com.meldedex.android.Bluetoothmb.mbtiaozheng;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class linianandroid {
	public final static int MODE_WORLD_WRITEABLE = 2;
	String[] code;
	String[] LabelType;
	String[] Title;
	String[] entityid;
	String[] Entitytype;
	String[][] qunneiron;
	String[][] qunneiron_bt;
	InputStream tmpIn = null;
	OutputStream tmpOut = null;
	String[] cuow = new String[50];
	int cuows = 0;
	/**
	 * Number of print nodes found by jschuxcshu, and the length of every per-node array.
	 */
	int qj_cxcs = 0;

	/**
	 * Returns the trimmed text between the first and second '>', or "" when there is none; a bare
	 * "CodeType>" splits into one piece and gives "".
	 */
	private String fuzhi(String string, Boolean qt) {
		String returne = "";
		String[] fg = string.split(">");
		if (fg.length > 1) {
			returne = fg[1].trim();
			if (qt) {
				fg = string.split("\"");
				if (fg.length > 2) {
					returne = returne;
				} else {
					returne = returne;
				}
			}
		}
		return returne;
	}

	/**
	 * For Text name="A">hello, slot 0 becomes "hello" (the text after the first '>') and slot 1
	 * becomes "A" (the text inside the first pair of double quotes, else single quotes). With no
	 * quotes it returns early and slot 1 stays null, and with qt false slot 1 is "".
	 */
	private String[] hbt_fuzhi(String string, Boolean qt) {
		String[] returne = new String[20];
		String[] fg = string.split(">");
		if (fg.length > 1) {
			returne[0] = fg[1].trim();
			String sn = "";
			if (qt) {
				sn = "";
				fg = string.split("\"");
				if (fg.length > 2) {
					sn = fg[1].trim();
					sn += "";
				} else {
					fg = string.split("'");
					if (fg.length > 2) {
						sn = fg[1].trim();
						sn += "";
					} else {
						return returne;
					}
				}
			}
			returne[1] = sn;
		}
		return returne;
	}

	/**
	 * Matches case-insensitively, so any longer tag that begins with these letters is counted as
	 * well.
	 */
	private int jschuxcshu(String str) {
		Pattern p = Pattern.compile("</Print", Pattern.CASE_INSENSITIVE);
		int count = 0;
		Matcher m = p.matcher(str);
		while (m.find()) {
			count++;
		}

		return count;
	}

	/**
	 * Single quotes are turned into double quotes first. Splitting on '<' leaves each closing tag
	 * as its own fragment: <Text name="A">hello</Text> gives "", Text name="A">hello and /Text>,
	 * and a match on /Text> reads its value from the fragment before it.
	 */
	private void qucsz(String str, Context context) {
		String str1 = str
				.replace("'", "\"");												//将传过来进行处理
		// Row 0 collects field values and row 1 their attributes, with idun as the column. A node
		// with more than 20 Text or Title fields throws, and the outer catch then ends parsing
		// while keeping the nodes already stored.
		String[][] qunedt_jg = (String[][]) Array.newInstance(String.class,
				new int[]{2, 20});
		String[] fg = str1.split("<");

		String shutuang = "";// 打印类型
		String QRCodes = "";
		int qunjzs = 0;// 已解析的打印节点个数
		int idun = 0;// 当前打印节点内的字段个数

		String[] bqdq = { "/CodeType>", "/QRCode>", "/Text>",
				                              "/Print>",
				"/Title>" };

		try {
			// With zero counted nodes this throws at once, so nothing is parsed and shengc_day
			// prints nothing.
			qunneiron[0] = new String[20];
			qunneiron_bt[0] = new String[20];

			for (int ui = 0; ui < fg.length-1; ui++) {
				String expw = fg[ui + 1].trim();
				// All whitespace is removed, the full-width space of the print XML too, so "/ Text >"
				// still matches "/Text>". The match against bqdq itself is case-sensitive.
				expw = expw.replaceAll("(?U)\\s*", "");
				if (expw == "") {													 											//去除为空行
					continue;
				}
				for (int ki = 0; ki < bqdq.length; ki++) {
					String expb = bqdq[ki].trim();
					if (expb == "") {
						continue;
					}
					if (expw.equals(expb)) {																						//对存储标签进行赋值
						switch (ki) {

						case 0:
							shutuang = fuzhi(fg[ui].trim(), false);
							break;
						case 1:
							QRCodes = fuzhi(fg[ui].trim(), false);
							break;
						case 2:
							String bm = fg[ui].trim();
							String sn[] = hbt_fuzhi(bm, true);
							qunedt_jg[0][idun] = sn[0];
							qunedt_jg[1][idun] = sn[1];
							idun++;

							break;
						// Commits the collected rows and the latest CodeType and QRCode values to
						// slot qunjzs, then resets them. A CodeType or QRCode value therefore
						// belongs to the next Print close that follows it.
						case 3:
							qunneiron[qunjzs] = qunedt_jg[0];
							try {
								qunneiron_bt[qunjzs] = qunedt_jg[1];
							} catch (Exception b) {
							}
							code[qunjzs] = QRCodes;
							Entitytype[qunjzs] = shutuang;
							qunjzs++;
							qunedt_jg = (String[][]) Array.newInstance(
									String.class, new int[]{20, 20});
							shutuang = "";

							try {
								qunneiron[qunjzs] = new String[20];
								qunneiron_bt[qunjzs] = new String[20];
							} catch (Exception e) {
								// 最后一个打印节点之后没有空位
							}
							idun = 0;
							QRCodes = "";
							shutuang = "";
							break;

						case 4:													//Title>
							String[] tn = hbt_fuzhi(fg[ui].trim(), true);
							qunedt_jg[0][idun] = tn[0];
							qunedt_jg[1][idun] = tn[1];
							idun++;
							break;

						default:
							break;
						}
					}
				}
			}
		} catch (Exception e) {
			// 解析出错时保留已解析的内容
		}
	}

	private String sendMessage(byte[] message, BluetoothChatService mChatService) {
		String tgr = "";
		int state = mChatService.getState();
	      // 3: 已连接
	      if (state != 3){
	          tgr="连接故障"+mChatService.getState();
	          return tgr;
	      }

	      tgr=mChatService.write(message);
		return tgr;
	}

	/**
	 * Sends nodes in order and returns on the first problem. An empty command gives a no-template
	 * message naming the node's CodeType, a non-empty send result is returned as is, and an
	 * exception gives its message. Otherwise it reports the count, e.g. "打印成功3个标签".
	 */
	private String shengc_day(int cxcs,
			BluetoothChatService mChatService,Context context) {
		String wr="";
		mbtiaozheng mbts = new mbtiaozheng();
		for (int n = 0; n < cxcs; n++) {
			try {
				String a = mbts.shengcxzwj(n, qunneiron[n], Entitytype[n],
						code[n], qunneiron_bt[n], mChatService,context);
				if (a.length() != 0) {
					String r = sendMessage(a.getBytes("GBK"), mChatService);
					if (r.length() != 0) {
						return r;
					}
				} else {
					wr = "无" + Entitytype[n] + "模板信息";
					return wr;
				}
			} catch (Exception e1) {
				wr = "打印失败" + e1.getMessage();
				return wr;
			}
		}
		wr = "打印成功" + cxcs + "个标签";
		return wr;
	}

	public String aLabelPrint(String strLabelDrawingSyntax,
			BluetoothChatService mChatService, Context context) {
		String str = strLabelDrawingSyntax.replace("<![CDATA[", "");
		str = str.replace("]]>", "");
		qj_cxcs = jschuxcshu(str);// 循环所需次数
		qunneiron = new String[qj_cxcs][];
		qunneiron_bt = new String[qj_cxcs][];
		Entitytype = new String[qj_cxcs];
		LabelType = new String[qj_cxcs];
		code = new String[qj_cxcs];
		Title = new String[qj_cxcs];
		entityid = new String[qj_cxcs];
		qucsz(str, context); // 取所有打印字符串
		String string = shengc_day(qj_cxcs, mChatService, context); // 打印所有
		return string;
	}

	/**
	 * Creates the storage root and its V8I folder, but writes to name exactly as given. Any
	 * existing file is replaced with neirong in GB2312, and the result is "写入成功" or the exception
	 * message.
	 */
	public String creatTxtFile(String name, String neirong) {
		String save_dir = Environment.getExternalStorageDirectory().toString() + "/V8I";
		File destDir = new File(Environment.getExternalStorageDirectory().toString());
		if (!destDir.exists())
			try {
				destDir.mkdirs();
			} catch (Exception e) {
				return  e.getMessage();
			}
		File destDir1 = new File(save_dir);
		if (!destDir1.exists()) {
			try {
				destDir1.mkdirs();
			} catch (Exception e) {
				return e.getMessage();
			}

		}
		File my = new File(name);
		try {
			if (my.exists()) {
				my.delete();
			}
		} catch (Exception e) {
			return e.getMessage();
		}
		try {
			my.createNewFile();
		} catch (IOException e) {
			return e.getMessage();
		}
		String tgr="";
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(name, false);
			byte[] buffer = neirong.getBytes("GB2312");
			fos.write(buffer);
			fos.close();
			tgr="写入成功";
		} catch (IOException e) {
			tgr = "错误：" + e.getMessage();
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e2) {
				}
			}
			return e.getMessage();
		}
		return tgr;
	}
}
