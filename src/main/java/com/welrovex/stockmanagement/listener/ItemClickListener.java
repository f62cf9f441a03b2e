/*
 * Callback that receives the position of a tapped list item.
 */
package com.welrovex.stockmanagement.listener;

public interface ItemClickListener {
    public void onItemClick(int position);
}
