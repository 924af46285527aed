/*
 * Hands strings to the owning handler's appendText, which keeps them as map formats only under
 * GetMap or Map.
 */
package com.esri.core.internal.tasks.xml.wms;

import java.io.Serializable;

class TextForwarder implements Serializable {
  private static final long serialVersionUID = 1L;

  final WmsCapabilitiesHandler owner;

  TextForwarder(WmsCapabilitiesHandler owner) {
    this.owner = owner;
  }

  public void forward(String text) {
    owner.appendText(text);
  }
}
