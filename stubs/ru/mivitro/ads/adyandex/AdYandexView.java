package ru.mivitro.ads.adyandex;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the maker's Yandex banner: no ad network can be reached here, so no banner loads.
 * hide() takes the banner container away.
 */
public class AdYandexView
{
    private final Activity activity;
    private View container;

    public AdYandexView(Activity activity)
    {
        this.activity = activity;
    }

    public void start(View dependentControl, int containerId, String blockId)
    {
        container = activity.findViewById(containerId);
    }

    public void resume()
    {
    }

    public void pause()
    {
    }

    public void destroy()
    {
    }

    public void hide()
    {
        if (container != null)
            container.setVisibility(View.GONE);
    }
}
