/*
 * Declares an empty package-private type with no members or behavior.
 */
package com.esri.core.internal.catalog;

class UserAccessTag {
   
}
