/*
 * AD_INIT marks an empty holder and AD_LOADED one whose ad is ready to show.
 */
package model;

/**
 * State of an AdHolder.
 */
public enum AdState {
    AD_INIT,
    AD_LOADED
}
