package com.veltavo.gi.presentation.adapters;

import android.os.Bundle;

public interface BundleMapper<I> {

    Bundle toBundle(I objectToMap);

}
