package com.zomato.android.zcommons.genericHeaderFragmentComponents

/** The shared observer under the other names its callers give it. */
typealias ComponentObserver = ObserverDispatcher
typealias GenericHeaderObserver = ObserverDispatcher
typealias HeaderComponentsObserver = ObserverDispatcher
