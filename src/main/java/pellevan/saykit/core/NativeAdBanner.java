/*
 * Wraps an AppLovin MAX native ad and its view as an AdBanner. The ad data, the load and error
 * flows, the view and the type are fixed at construction. The floor data and the extra-load flag
 * are mutable and are set by callers through the setters. destroy hands the held MaxAd back to the
 * native ad loader, and toString formats the ad through AdFormatter.
 */
package pellevan.saykit.core;

import android.view.View;

import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import kotlinx.coroutines.flow.Flow;

public final class NativeAdBanner implements AdBanner {
    public final CustomAdData ad;
    /**
     * The same object as ad. getAd returns this field, while destroy and toString use ad.
     */
    public final CustomAdData adWrapper;
    public final AdType adType;
    /**
     * floor, floorIndex and floorCoefficient stay null until setFloor is called.
     */
    public Float floor;
    public Float floorCoefficient;
    public Integer floorIndex;
    public final Flow<?> errorFlow;
    public final Flow<?> loadFlow;
    /**
     * Starts false and changes only through setExtraLoad.
     */
    public boolean isExtraLoad;
    public final LoaderDependencies loaderDependencies;
    public final MaxNativeAdLoader nativeAdLoader;
    /**
     * The same value as adType. getType returns this field, while toString prints adType.
     */
    public final AdType type;
    public final MaxNativeAdView view;

    public NativeAdBanner(CustomAdData ad, Flow<?> loadFlow, Flow<?> errorFlow, AdType adType, MaxNativeAdView view, LoaderDependencies loaderDependencies, MaxNativeAdLoader nativeAdLoader) {
        this.ad = ad;
        this.adType = adType;
        this.loaderDependencies = loaderDependencies;
        this.nativeAdLoader = nativeAdLoader;
        this.adWrapper = ad;
        this.loadFlow = loadFlow;
        this.errorFlow = errorFlow;
        this.type = adType;
        this.view = view;
    }

    @Override
    public final Flow<?> getErrorFlow() {
        return this.errorFlow;
    }

    @Override
    public final Flow<?> getLoadFlow() {
        return this.loadFlow;
    }

    @Override
    public final Float getFloor() {
        return this.floor;
    }

    @Override
    public final Integer getFloorIndex() {
        return this.floorIndex;
    }

    @Override
    public final Float getFloorCoefficient() {
        return this.floorCoefficient;
    }

    @Override
    public final boolean isExtraLoad() {
        return this.isExtraLoad;
    }

    @Override
    public final void setExtraLoad(boolean isExtraLoad) {
        this.isExtraLoad = isExtraLoad;
    }

    @Override
    public final AdData getAd() {
        return this.adWrapper;
    }

    @Override
    public final View getView() {
        return this.view;
    }

    @Override
    public final void setFloor(Float floor, Integer index, Float coefficient) {
        this.floor = floor;
        this.floorIndex = index;
        this.floorCoefficient = coefficient;
    }

    @Override
    public final void destroy() {
        ((Logger) this.loaderDependencies.dependencies.getLogSink()).logDebug("[AdBannerNativeLoader][destroy]");
        // The loader is given the MaxAd held in ad.maxAd. The view field is left as it is.
        this.nativeAdLoader.destroy(this.ad.maxAd);
    }

    @Override
    public final AdType getType() {
        return this.type;
    }

    @Override
    public final String toString() {
        // The ad is formatted with every optional argument passed as false or null, so only its
        // basic fields appear in the string.
        String formatAd = AdFormatter.formatAd(this.ad, false, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, 131071);
        return "AdBanner(ad=" + formatAd + ", type=" + adType + ", floor=" + floor + ", floorIndex=" + floorIndex
                + ", floorCoefficient=" + floorCoefficient + ", isExtraLoad=" + isExtraLoad + ")";
    }
}
