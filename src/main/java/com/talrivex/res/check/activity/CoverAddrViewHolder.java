/*
 * Caches the address TextView of a list row, so recycled rows skip findViewById.
 */
package com.talrivex.res.check.activity;

import android.widget.TextView;

final class CoverAddrViewHolder
{
  public TextView addrText;
}
