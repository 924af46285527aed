/*
 * Builds Message objects for symbol updates through static factory methods. Each factory starts
 * from createMessage, which sets the ID and, when given, the "_Type" property, then adds an
 * "_Action" value and other reserved properties. Message matches names without regard to case, so
 * "_ID" here and the "_id" key Message uses refer to one entry.
 */
package com.esri.core.symbol.advanced;

import com.esri.core.geometry.Point;

import java.util.List;
import java.util.Map;

public class MessageHelper {
    public static final String MESSAGE_2525C_CONTROL_POINTS_PROPERTY_NAME = "_Control_Points";
    public static final String MESSAGE_ACTION_PROPERTY_NAME = "_Action";
    public static final String MESSAGE_ACTION_VALUE_HIGHLIGHT = "select";
    public static final String MESSAGE_ACTION_VALUE_REMOVE = "remove";
    public static final String MESSAGE_ACTION_VALUE_UNHIGHLIGHT = "un-select";
    public static final String MESSAGE_ACTION_VALUE_UPDATE = "update";
    /**
     * Same entry that Message.setID writes, since Message compares names ignoring case.
     */
    public static final String MESSAGE_ID_PROPERTY_NAME = "_ID";
    public static final String MESSAGE_TYPE_PROPERTY_NAME = "_Type";
    public static final String MESSAGE_WKID_PROPERTY_NAME = "_WKID";
    public static final String MESSAGE_WKT_PROPERTY_NAME = "_WKT";

    private static Message createMessage(String messageID, String messageType) {
        Message message = new Message();
        message.setID(messageID);
        // A null type leaves the "_Type" property unset.
        if (messageType != null) {
            message.setProperty(MESSAGE_TYPE_PROPERTY_NAME, messageType);
        }
        return message;
    }

    public static Message create2525CHighlightMessage(String messageID, String messageType, boolean select) {
        Message message = createMessage(messageID, messageType);
        if (select) {
            message.setProperty(MESSAGE_ACTION_PROPERTY_NAME, MESSAGE_ACTION_VALUE_HIGHLIGHT);
        } else {
            message.setProperty(MESSAGE_ACTION_PROPERTY_NAME, MESSAGE_ACTION_VALUE_UNHIGHLIGHT);
        }
        return message;
    }

    public static Message create2525CRemoveMessage(String messageID, String messageType) {
        Message message = createMessage(messageID, messageType);
        message.setProperty(MESSAGE_ACTION_PROPERTY_NAME, MESSAGE_ACTION_VALUE_REMOVE);
        return message;
    }

    /**
     * Stores wkt under a property named by symbolCode, with no type or action set.
     */
    public static Message create2525CUpdateMessage(String messageID, String symbolCode, Object wkt) {
        Message message = createMessage(messageID, null);
        message.setProperty(symbolCode, wkt);
        return message;
    }

    public static Message create2525CUpdateMessage(String messageID, String messageType, List<Point> controlPoints, Map<String, Object> modifiers) {
        Message message = createMessage(messageID, messageType);
        message.setProperty(MESSAGE_ACTION_PROPERTY_NAME, MESSAGE_ACTION_VALUE_UPDATE);
        // Control points are written as "x,y" pairs separated by ';'
        StringBuilder sb = new StringBuilder();
        // Example: points (1,2) and (3,4) give "1.0,2.0;3.0,4.0"; the index check keeps a ';' off
        // the last pair, and an empty list gives an empty string.
        int index = 0;
        for (Point p : controlPoints) {
            sb.append(p.getX());
            sb.append(",");
            sb.append(p.getY());
            if (index < controlPoints.size() - 1) {
                sb.append(";");
            }
            index++;
        }
        message.setProperty(MESSAGE_2525C_CONTROL_POINTS_PROPERTY_NAME, sb.toString());
        // Modifiers are added last, so a modifier named like "_action" or "_control_points" in any
        // case replaces the values set above; a null map throws NullPointerException.
        message.addProperties(modifiers);
        return message;
    }

    public static Message create2525CUpdateMessage(String messageID, String messageType, List<Point> controlPoints, Map<String, Object> modifiers, int sr) {
        Message message = create2525CUpdateMessage(messageID, messageType, controlPoints, modifiers);
        // Stores the spatial reference ID as an Integer under "_WKID".
        message.setProperty(MESSAGE_WKID_PROPERTY_NAME, new Integer(sr));
        return message;
    }

    public static Message create2525CUpdateMessage(String messageID, String messageType, List<Point> controlPoints, Map<String, Object> modifiers, String srWKT) {
        Message message = create2525CUpdateMessage(messageID, messageType, controlPoints, modifiers);
        message.setProperty(MESSAGE_WKT_PROPERTY_NAME, srWKT);
        return message;
    }

    public static Message create2525CUpdateMessage(String messageID, Map<String, Object> messageProperties) {
        Message message = createMessage(messageID, null);
        // An "_ID" entry in messageProperties, in any case, replaces messageID.
        message.addProperties(messageProperties);
        return message;
    }
}
