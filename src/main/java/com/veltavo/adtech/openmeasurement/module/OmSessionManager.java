/*
 * Declares the calls that drive a measurement session: setup, ad break and ad boundaries, session
 * start and finish, playback signals such as impression, start, complete and skip, mute and pause,
 * and release.
 */
package com.veltavo.adtech.openmeasurement.module;

import com.veltavo.adtech.common.Duration;
import com.veltavo.adtech.core.models.VerificationScript;
import com.veltavo.adtech.core.models.ads.Ad;
import com.veltavo.adtech.core.models.ads.AdBreak;

import java.net.MalformedURLException;
import java.util.List;

public interface OmSessionManager {

    void initialize();

    void startAdBreak();

    void endAdBreak();

    void startAd();

    void endAd();

    void startSession();

    void finishSession();

    /**
     * Throws MalformedURLException, so callers must handle a URL that fails to parse during
     * registration.
     */
    void registerAdSession(Duration duration, AdBreak.Type type, List<Ad.Verification> reasons) throws MalformedURLException;

    void pause();

    void setVerificationScripts(List<VerificationScript> scripts);

    void setMuted(boolean isMuted);

    void sendImpression();

    void sendStart();

    void sendComplete();

    void sendSkip();

    void release();

}
