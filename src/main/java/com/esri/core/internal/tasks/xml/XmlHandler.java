/*
 * Base SAX handler that records open element names on elementStack and turns a
 * ServiceExceptionReport into an exception. Inside a report, it appends each start tag's code
 * attribute and each trimmed text chunk to text, with ";" after each. Closing the report throws a
 * RuntimeException carrying that text. An override that skips the super calls leaves elementStack
 * unbalanced.
 */
package com.esri.core.internal.tasks.xml;

import java.io.Serializable;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class XmlHandler extends DefaultHandler implements Serializable {
  private static final long serialVersionUID = 1L;

  public static boolean enabled = false;

  /**
   * Matches by local name and returns the first match's value. Returns null when attributes is
   * null or no name matches.
   */
  protected static String getAttribute(Attributes attributes, String attrName) {

    if (attributes != null) {
      for (int i = 0; i < attributes.getLength(); ++i) {
        if (attributes.getLocalName(i).equals(attrName)) {
          return attributes.getValue(i);
        }
      }
    }

    return null;
  }

  /**
   * The result runs parallel to names: values[i] is the first attribute whose local name equals
   * names[i], or null when none does.
   */
  public static String[] getAttributes(Attributes attributes,
      String... names) {
    String[] values = new String[names.length];

    if (attributes != null) {
      for (int i = 0; i < names.length; ++i) {
        for (int k = 0; k < attributes.getLength(); ++k) {
          if (attributes.getLocalName(k).equals(names[i])) {
            values[i] = attributes.getValue(k);
            break;
          }
        }
      }
    }

    return values;
  }

  protected Stack<String> elementStack = new Stack<String>();

  // Text of a service exception report; null while outside of one.
  private String text = null;

  public XmlHandler() {
    super();
  }

  @Override
  public void characters(char[] ch, int start, int length) {
    // A whitespace-only chunk trims to "" yet still adds ";" inside a report, and text split
    // across several calls becomes several entries.
    String str = new String(ch, start, length).trim();

    if (text != null) {
      appendText(str);
    }
  }

  private void appendText(String str) {
    text += str + ";";
  }

  private void appendCode(Attributes attributes) {
    String code = getAttribute(attributes, "code");
    if (code != null) {
      text += "code:" + code + ";";
    }
  }

  protected String pickName(String uri, String localName, String qName) {
    // With a non-empty uri the local name is used. With an empty uri the qualified name, prefix
    // included, is used.
    return !"".equals(uri) ? localName : qName;
  }

  @Override
  public void endElement(String uri, String localName, String qName) {
    String element = elementStack.pop();
    String lName = pickName(uri, localName, qName);
    if (!element.equals(lName)) {
      // mismatched end tags are tolerated
    }

    // text is cleared before the throw so later events are no longer collected.
    // <ServiceExceptionReport><ServiceException
    // code="X">Bad</ServiceException></ServiceExceptionReport> with no whitespace gives the
    // message "code:X;Bad;".
    if ("ServiceExceptionReport".equals(element)) {
      String report = text;
      text = null;
      throw new RuntimeException(report);
    }
  }

  @Override
  public void startElement(String uri, String localName, String qName,
      Attributes attributes) {
    String lName = pickName(uri, localName, qName);

    elementStack.push(lName);
    if ("ServiceExceptionReport".equals(lName)) {
      // A report that starts inside another one discards the text gathered so far.
      text = "";
    } else if (text != null) {
      appendCode(attributes);
    }
  }
}
