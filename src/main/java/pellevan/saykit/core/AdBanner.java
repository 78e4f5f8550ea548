/*
 * Banner contract that BannerLoader returns on success: ad data and view to show, load and error
 * flows, and a floor, index and coefficient that setFloor sets together.
 */
package pellevan.saykit.core;

import android.view.View;

import kotlinx.coroutines.flow.Flow;

/**
 * A loaded banner: its ad, view, flows and floor. NativeAdBanner implements it.
 */
public interface AdBanner extends LoadResult {
    Flow<?> getErrorFlow();

    Flow<?> getLoadFlow();

    Float getFloor();

    Integer getFloorIndex();

    Float getFloorCoefficient();

    boolean isExtraLoad();

    void setExtraLoad(boolean isExtraLoad);

    AdData getAd();

    View getView();

    void setFloor(Float floor, Integer index, Float coefficient);

    void destroy();

    AdType getType();
}
