/*
 * Parses the portAndConnQuery reply for PortLabelPresenter and fills its connectorList,
 * usedPortList and freePortList. The reply is a tree of nodes: a DEVICE_LIST node whose
 * CONNECTOR_LIST and PORT_LIST children each hold nodeName/value pairs, plus RESP_CODE and
 * RESP_DESC nodes. Each connector or port becomes one map in connectorList, which backs the list
 * adapter. Connectors are also sorted by status into the used and free lists. On RESP_CODE "0" the
 * adapter is refreshed and the three counts are written to tagged views.
 */
package com.talrivex.ui.presenter.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.R;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

import java.util.HashMap;

class PortAndConnQueryCallback
  implements ResponseCallback
{
  final PortLabelPresenter owner;

  PortAndConnQueryCallback(PortLabelPresenter owner)
  {
    this.owner = owner;
  }

  @Override
  public void onComplete(String content)
  {
    JSONObject jsonObject = JSONObject.parseObject(content);
    JSONArray nodeArray = jsonObject.getJSONArray("nodes");
    // Fewer than two top-level nodes, for example a reply holding only a RESP_CODE, counts as no
    // records.
    if ((nodeArray == null) || (nodeArray.size() <= 1))
      AlertDialog.makeToast(this.owner.activity, MsgType.WARN, "没有记录！").show();
    else {
      JSONObject node = null;
      // If no RESP_CODE node arrives, this empty default fails the "0" check, and the RESP_DESC
      // text, or an empty string, is shown as a warning.
      String returnCode = "";
      String returnDesc = "";
      for (int i = 0; (i < nodeArray.size()); i++) {
        node = nodeArray.getJSONObject(i);
        if ("DEVICE_LIST".equals(node.getString("nodeName"))) {
          JSONArray deviceArray = node.getJSONArray("nodes");
          JSONObject deviceObject = null;
          for (int j = 0; (j < deviceArray.size()); j++) {
            deviceObject = deviceArray.getJSONObject(j);
            if ("CONNECTOR_LIST".equals(deviceObject.getString("nodeName"))) {
              // One map is built per CONNECTOR_LIST node. The same map object joins a status list
              // as soon as STATUS is read, so fields read after that still show up there.
              HashMap<String, Object> connector = new HashMap<String, Object>();
              JSONArray connectorArray = deviceObject.getJSONArray("nodes");
              JSONObject connectorObject = null;
              for (int k = 0; (k < connectorArray.size()); k++) {
                connectorObject = connectorArray.getJSONObject(k);
                if ("CONNECTOR_ID".equals(connectorObject.getString("nodeName")))
                  connector.put("CONNECTOR_ID", connectorObject.getString("value"));
                else if ("STATUS".equals(connectorObject.getString("nodeName"))) {
                  // Status "10" gets device_port_lv and counts as free, while "30" or "21" get
                  // device_port_blue and count as used. Any other value gets device_port_red and
                  // lands in neither list, only in connectorList.
                  if ("10".equals(connectorObject.getString("value"))) {
                    connector.put("stsPic", Integer.valueOf(R.drawable.device_port_lv));
                    this.owner.freePortList.add(connector);
                  } else if ("30".equals(connectorObject.getString("value")) || "21".equals(connectorObject.getString("value"))) {
                    connector.put("stsPic", Integer.valueOf(R.drawable.device_port_blue));
                    this.owner.usedPortList.add(connector);
                  } else {
                    connector.put("stsPic", Integer.valueOf(R.drawable.device_port_red));
                  }connector.put("status", connectorObject.getString("value"));
                } else if ("CONNECTOR_NAME".equals(connectorObject.getString("nodeName"))) {
                  connector.put("name", connectorObject.getString("value"));
                }
              }
              this.owner.connectorList.add(connector);
            } else if ("PORT_LIST".equals(deviceObject.getString("nodeName"))) {
              // Port maps share connectorList with connectors, but they store PORT_ID under
              // CONNECTOR_ID and the status under STS instead of status. They never join the used
              // or free lists.
              HashMap<String, Object> port = new HashMap<String, Object>();
              JSONArray portArray = deviceObject.getJSONArray("nodes");
              JSONObject portObject = null;
              for (int k = 0; (k < portArray.size()); k++) {
                portObject = portArray.getJSONObject(k);
                if ("PORT_ID".equals(portObject.getString("nodeName"))) {
                  port.put("CONNECTOR_ID", portObject.getString("value"));
                } else if ("STATUS".equals(portObject.getString("nodeName"))) {
                  if ("10".equals(portObject.getString("value"))) {
                    port.put("stsPic", Integer.valueOf(R.drawable.device_port_lv));
                  } else if ("30".equals(portObject.getString("value")) || "21".equals(portObject.getString("value"))) {
                    port.put("stsPic", Integer.valueOf(R.drawable.device_port_blue));
                  } else {
                    port.put("stsPic", Integer.valueOf(R.drawable.device_port_red));
                  }port.put("STS", portObject.getString("value"));
                } else if ("PORT_NAME".equals(portObject.getString("nodeName"))) {
                  port.put("name", portObject.getString("value"));
                }
              }
              this.owner.connectorList.add(port);
            }
          }
        }
        else if ("RESP_CODE".equals(node.getString("nodeName"))) {
          returnCode = node.getString("value");
        } else if ("RESP_DESC".equals(node.getString("nodeName"))) {
          returnDesc = node.getString("value");
        }
      }
      // Rows were already added to the lists before this check, so a non-"0" code only skips the
      // adapter refresh and the counts.
      if (!"0".equals(returnCode)) {
        AlertDialog.makeToast(this.owner.activity, MsgType.WARN, returnDesc).show();
      } else {
        this.owner.adapter.notifyDataSetChanged();
        // connSumNum counts connectors and ports together. Three connectors with statuses 10, 30
        // and 99 plus two ports give sum 5, used 1 and free 1.
        PageBuilder.setValueByTag(this.owner.viewController.getView(), "connSumNum", Integer.valueOf(this.owner.connectorList.size()));
        PageBuilder.setValueByTag(this.owner.viewController.getView(), "connUseNum", Integer.valueOf(this.owner.usedPortList.size()));
        PageBuilder.setValueByTag(this.owner.viewController.getView(), "connFreeNum", Integer.valueOf(this.owner.freePortList.size()));
      }
    }
  }
}
