/*
 * Starts driving directions from the current GPS point to the nearby item at the stored position.
 * It first tries an intent URI aimed at the Baidu Map app. If no activity handles that intent, it
 * opens the Baidu web direction page through ACTION_VIEW. Every failure is only logged, and the
 * user is not told.
 */
package com.talrivex.res.gismap.activity.baidu;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.net.URISyntaxException;

class NavigationClickListener implements View.OnClickListener {
    final NearbyResourceActivity activity;
    final int position;

    NavigationClickListener(NearbyResourceActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {

        StringBuffer url = new StringBuffer();
        // Each point is written as latitude,longitude, for example
        // origin=30.1,120.2&destination=30.3,120.4. The #Intent part names the bdapp scheme and
        // the target package.
        url.append("intent://map/direction?")
                .append("origin=" + activity.getGpsLatLng().latitude + "," + activity.getGpsLatLng().longitude
                        + "&destination="
                        + activity.nearbyItems.get(position).getPosition().latitude
                        + ","
                        + activity.nearbyItems.get(position).getPosition().longitude
                        + "&mode=driving")
                .append("&src=thirdapp.navi.exampleco.zszy#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
        try {
            // Intent.getIntent parses the URI string. A malformed string throws
            // URISyntaxException, which is caught below and logged.
            Intent intent = Intent.getIntent(url.toString());
            activity.startActivity(intent);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            StringBuffer buffer = new StringBuffer();
            // The web form marks each point with a latlng: prefix and a display name, and asks for
            // HTML output.
            buffer.append("http://api.map.baidu.com/direction?")
                    .append("origin=latlng:" + activity.getGpsLatLng().latitude + "," + activity.getGpsLatLng().longitude + "|name:我的位置"
                            + "&destination=latlng:"
                            + activity.nearbyItems.get(position).getPosition().latitude
                            + ","
                            + activity.nearbyItems.get(position).getPosition().longitude
                            + "|name:终点位置"
                            + "&region=中国&mode=driving")
                    .append("&output=html&src=zszy");

            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(buffer.toString()));
                activity.startActivity(intent);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
