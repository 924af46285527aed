package com.esri.android.map;

/**
 * Pairs a layer with its position index.
 */
final class MapSurface$LayerEntry
{
  Layer layer;
  int index;

  public MapSurface$LayerEntry(Layer layer, int index)
  {
    this.layer = layer;
    this.index = index;
  }
}
