package com.esri.android.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.esri.android.map.bing.BingMapsLayer;

import java.io.InputStream;

/**
 * Bottom-aligned strip holding the Esri and Bing logos.
 */
class MapView$LogoView extends LinearLayout
{
  static final String LOGO_RESOURCE = "res/G39405_Esri1.png";
  static final double LOGO_CHECKSUM = 8922649810L;
  ImageView bingLogoView = null;
  ImageView esriLogoView = null;

  public MapView$LogoView(Context context)
  {
    super(context);
    // Gravity 80 keeps the logos at the bottom. The layout parameters fill the parent.
    setGravity(80);
    setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
    setPadding(5, 0, 0, 5);
  }

  private Bitmap createEsriLogo()
  {
    return createLogoBitmap(false, null);
  }

  private Bitmap decodeLogo(int width, int height)
  {
    InputStream inputStream = getClass().getResourceAsStream("res/G39405_Esri1.png");
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.outWidth = width;
    options.outHeight = height;
    options.inPurgeable = true;
    Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
    // reject the image unless the pixels at its center match the expected sum
    if (!matchesChecksum(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, 8922649810L))
      bitmap = null;
    return bitmap;
  }

  private Bitmap createBingLogo(BingMapsLayer bingLayer)
  {
    return createLogoBitmap(true, bingLayer);
  }

  private boolean matchesChecksum(Bitmap bitmap, int x, int y, double expected)
  {
    double sum = 0.0D;
    for (int i = 0; i < 3; i++)
      for (int j = 0; j < 3; j++)
        sum += bitmap.getPixel(x + i, y + j);
    return expected == sum;
  }

  private Bitmap createLogoBitmap(boolean bing, BingMapsLayer bingLayer)
  {
    WindowManager windowManager = (WindowManager)getContext().getSystemService("window");
    DisplayMetrics metrics = new DisplayMetrics();
    windowManager.getDefaultDisplay().getMetrics(metrics);
    float dpi = (float)Math.sqrt(metrics.xdpi * metrics.ydpi);
    // The parent must be a MapView.
    MapView mapView = (MapView)getParent();
    // shorter side of the map in inches
    float sizeInches = (float)Math.min(mapView.getWidth(), mapView.getHeight()) / dpi;
    int width;
    // Width depends on the map's shorter side in inches. Example: dpi 320 and 480 px give 1.5 in
    // and width 150, height 53. Width 90 is used only when sizeInches is NaN.
    if (sizeInches <= 2.7)
      width = (int)(dpi * 0.47);
    else if (sizeInches > 2.7)
      width = (int)(0.6 * dpi);
    else
      width = 90;
    int height = (int)(width / 2.8);
    return bing ? bingLayer.getBingLogo(width, height) : decodeLogo(width, height);
  }

  void updateEsriLogo(boolean visible)
  {
    // Does nothing when the logo is already in the requested state.
    if (!visible)
    {
      if (this.esriLogoView != null)
      {
        removeView(this.esriLogoView);
        this.esriLogoView = null;
      }
    }
    else if (this.esriLogoView == null)
    {
      Bitmap bitmap = createEsriLogo();
      if (bitmap != null)
      {
        this.esriLogoView = new ImageView(getContext());
        this.esriLogoView.setBackgroundDrawable(null);
        this.esriLogoView.setClickable(false);
        this.esriLogoView.setImageBitmap(bitmap);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        layoutParams.rightMargin = 8;
        layoutParams.bottomMargin = 5;
        if (this.esriLogoView.getParent() == null)
          addView(this.esriLogoView, 0, layoutParams);
      }
      else
      {
        // A null bitmap means the image failed its pixel check.
        Log.e("ArcGIS", "fails to add ESRI logo for invalid image supplied");
      }
    }
  }

  void updateBingLogo(boolean visible, BingMapsLayer bingLayer)
  {
    if ((!visible) && (this.bingLogoView != null))
    {
      removeView(this.bingLogoView);
      this.bingLogoView = null;
    }
    else if ((bingLayer != null) && (this.bingLogoView == null))
    {
      Bitmap bitmap = createBingLogo(bingLayer);
      if (bitmap != null)
      {
        this.bingLogoView = new ImageView(getContext());
        this.bingLogoView.setBackgroundDrawable(null);
        this.bingLogoView.setClickable(false);
        this.bingLogoView.setImageBitmap(bitmap);
        addView(this.bingLogoView);
      }
      else
      {
        Log.e("ArcGIS", "fail to add the Bing Map Logo.");
      }
    }
  }
}
