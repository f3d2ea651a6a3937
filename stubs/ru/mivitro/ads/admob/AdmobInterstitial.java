package ru.mivitro.ads.admob;

/**
 * Stand-in for the maker's AdMob interstitial, which AdActivity only declares.
 */
public class AdmobInterstitial
{
}
