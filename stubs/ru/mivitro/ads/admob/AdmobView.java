package ru.mivitro.ads.admob;

/**
 * Stand-in for the maker's AdMob banner, which AdActivity only declares.
 */
public class AdmobView
{
}
