package com.zomato.ui.android.countrychooser;

/** The screen a {@link CountryPresenter} shows the countries on. */
public interface CountryChooserView {
}
