package com.zomato.android.book.nitro.seatedflow;

/**
 * The repository's host: the seated flow's view model, which the repository tells of loading,
 * errors and a loaded booking.
 */
public final class SeatedFlowHostImpl implements SeatedFlowRepository.SeatedFlowHost {
    public final SeatedFlowViewModel viewModel;

    public SeatedFlowHostImpl(SeatedFlowViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
