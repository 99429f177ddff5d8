package com.sdk.tysdk.interfaces;

/** The Mine page's host. */
public interface MineFragActionListener {
}
