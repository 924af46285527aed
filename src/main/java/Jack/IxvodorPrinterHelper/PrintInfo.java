/*
 * Plain data holder with getters and setters for a code string, a type string and a list of text
 * lines; the setters store values as given, with no checks.
 */
package Jack.IxvodorPrinterHelper;

import java.util.List;

public class PrintInfo {
	
	private String code;
	
	private List<String> textlist;
	
	private String type;

	public String getCode() {
		return code;
	}

	public List<String> getTextlist() {
		return textlist;
	}

	public String getType() {
		return type;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setTextlist(List<String> textlist) {
		this.textlist = textlist;
	}

	public void setType(String type) {
		this.type = type;
	}
}
