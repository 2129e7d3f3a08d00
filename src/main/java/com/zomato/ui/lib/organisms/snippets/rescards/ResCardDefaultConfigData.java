package com.zomato.ui.lib.organisms.snippets.rescards;

import com.zomato.ui.atomiclib.data.SimpleImageDimension;
import com.zomato.ui.atomiclib.data.text.ZTextData;

import java.io.Serializable;

/**
 * What a card view imposes on the shared binder in place of the card's own data: the title and
 * subtitles as it wants them styled, its corner radius and its image size.
 */
public class ResCardDefaultConfigData implements Serializable {
    private final ZTextData defaultTitleData;
    private final ZTextData defaultSubtitleData;
    private final ZTextData defaultSubtitle2Data;
    private final Float cornerRadius;
    private final SimpleImageDimension simpleImageDimension;

    public ResCardDefaultConfigData(ZTextData defaultTitleData, ZTextData defaultSubtitleData, ZTextData defaultSubtitle2Data,
                                    Float cornerRadius, SimpleImageDimension simpleImageDimension) {
        this.defaultTitleData = defaultTitleData;
        this.defaultSubtitleData = defaultSubtitleData;
        this.defaultSubtitle2Data = defaultSubtitle2Data;
        this.cornerRadius = cornerRadius;
        this.simpleImageDimension = simpleImageDimension;
    }

    public ZTextData getDefaultTitleData() { return defaultTitleData; }
    public ZTextData getDefaultSubtitleData() { return defaultSubtitleData; }
    public ZTextData getDefaultSubtitle2Data() { return defaultSubtitle2Data; }
    public Float getCornerRadius() { return cornerRadius; }
    public SimpleImageDimension getSimpleImageDimension() { return simpleImageDimension; }
}
