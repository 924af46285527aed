/*
 * Declares an empty package-private class with no members.
 */
package com.esri.core.symbol.advanced;

class MessageAccessTag {
}
