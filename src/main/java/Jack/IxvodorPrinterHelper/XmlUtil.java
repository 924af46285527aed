/*
 * Parses an XML string with Android's pull parser into PrintInfo objects, one per Print element,
 * each holding a code, a type and its Text values in document order.
 */
package Jack.IxvodorPrinterHelper;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlUtil {

    /**
     * Reads each Print element into a PrintInfo, in document order. Code, PrintType (EntityTypeId in
     * the SC labels) and Text must sit inside a Print, since printInfo and texts are null outside one.
     */
    public static List<PrintInfo> getPrintInfos(String xmlData) throws IOException, XmlPullParserException{
        // Created only at the START_DOCUMENT event, so the list is empty rather than null when the
        // document holds no Print elements.
        List<PrintInfo>  printInfoList =null;
        PrintInfo printInfo = null;
        List<String> texts = null;
        XmlPullParser parser = Xml.newPullParser();
        // The string is encoded as UTF-8 and the parser is told the same encoding, so non-ASCII
        // text is read back unchanged.
        parser.setInput(new ByteArrayInputStream(xmlData.getBytes("UTF-8")), "UTF-8");

        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    printInfoList =new ArrayList<PrintInfo>();
                    break;
                case XmlPullParser.START_TAG:
                    if ("Print".equals(parser.getName())) {
                        printInfo = new PrintInfo();
                        texts=new ArrayList<String>();
                    } else if ("Code".equals(parser.getName())) {
                        // nextText consumes the element's text and its end tag, so the
                        // parser.next() below resumes after the element.
                        printInfo.setCode(parser.nextText());
                    } else if ("PrintType".equals(parser.getName()) || "EntityTypeId".equals(parser.getName())) {
                        printInfo.setType(parser.nextText());
                    } else if ("Text".equals(parser.getName())) {
                        texts.add(parser.nextText());
                    }
                    break;

                case XmlPullParser.END_TAG:
                    if ("Print".equals(parser.getName())) {
                        // A fresh texts list is created at each Print start tag, so PrintInfo
                        // objects never share a list.
                        printInfo.setTextlist(texts);
                        printInfoList.add(printInfo);
                        printInfo = null;
                    }
                    break;
                default:break;
            }
            eventType = parser.next();
        }
        return  printInfoList;
    }
}
