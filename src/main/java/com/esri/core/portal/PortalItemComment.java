/*
 * Holds one comment on a portal item, read from the comment's JSON object by fromJson. The fields
 * are private and callers get only getters, so values change only inside this class. equals and
 * hashCode both use all four fields, so two comments parsed from the same JSON compare equal.
 */
package com.esri.core.portal;

import com.esri.core.internal.util.GeometryJsonUtils;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonParser.Feature;
import org.codehaus.jackson.JsonToken;

import java.io.IOException;
/**
 * Represents a portal item comment
 */
public class PortalItemComment {
    private String owner;
    private String commentId;
    private String comment;
    private long created;

    /**
     * Package-private; because the fields are private, fromJson is where they get set.
     */
    PortalItemComment() {
    }

    /**
     * Returns null when the parser is not at an object start. Otherwise each pass reads a field
     * name and moves to its value. The key id fills commentId, and unknown keys are skipped with
     * skipChildren, nested values included. Raw control characters are allowed in strings, so
     * comment text containing line breaks still parses. The method ends with the parser on the
     * object's END_OBJECT.
     */
    public static PortalItemComment fromJson(JsonParser jsonParser) throws IOException {
        PortalItemComment item = null;
        if (GeometryJsonUtils.isStartObject(jsonParser)) {
            item = new PortalItemComment();

            jsonParser.enable(Feature.ALLOW_UNQUOTED_CONTROL_CHARS);

            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fName = jsonParser.getCurrentName();
                jsonParser.nextToken();

                if (fName.equals("owner")) {
                    item.owner = jsonParser.getText();
                } else if (fName.equals("id")) {
                    item.commentId = jsonParser.getText();
                } else if (fName.equals("comment")) {
                    item.comment = jsonParser.getText();
                } else if (fName.equals("created")) {
                    item.created = jsonParser.getLongValue();
                } else {
                    jsonParser.skipChildren();
                }

            }
        }
        return item;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof PortalItemComment))
            return false;
        PortalItemComment other = (PortalItemComment) obj;
        if (comment == null) {
            if (other.comment != null)
                return false;
        } else if (!comment.equals(other.comment))
            return false;
        if (commentId == null) {
            if (other.commentId != null)
                return false;
        } else if (!commentId.equals(other.commentId))
            return false;
        if (created != other.created)
            return false;
        if (owner == null) {
            if (other.owner != null)
                return false;
        } else if (!owner.equals(other.owner))
            return false;
        return true;
    }

    public String getComment() {
        return comment;
    }

    public String getCommentId() {
        return commentId;
    }

    public long getCreated() {
        return created;
    }

    public String getOwner() {
        return owner;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((comment == null) ? 0 : comment.hashCode());
        result = prime * result + ((commentId == null) ? 0 : commentId.hashCode());
        result = prime * result + (int) (created ^ (created >>> 32));
        result = prime * result + ((owner == null) ? 0 : owner.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "PortalItemComment [owner=" + owner + ", commentId=" + commentId + ", comment=" + comment + ", created=" + created + "]";
    }

}
