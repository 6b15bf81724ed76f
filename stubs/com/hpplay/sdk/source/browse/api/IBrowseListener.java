package com.hpplay.sdk.source.browse.api;

import java.util.List;

/** Stand-in for the Lelink casting SDK: the browse result listener (state 1 = a result list). */
public interface IBrowseListener {
    void onBrowse(int state, List<LelinkServiceInfo> services);
}
