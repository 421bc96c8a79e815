/*
 * Maps an index to the text "Hello world from section: N" through Transformations.map. For
 * example, setIndex(2) gives "Hello world from section: 2", computed only while text has an active
 * observer. title and subtitle start as empty MutableLiveData and nothing here sets them.
 */
package com.elbevio.teacher.live.ui.home.viewmodel;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

public class PageViewModel extends ViewModel {

    private MutableLiveData<Integer> index = new MutableLiveData<>();
    private LiveData<String> text = Transformations.map(index, new Function<Integer, String>() {
        @Override
        public String apply(Integer input) {
            return "Hello world from section: " + input;
        }
    });

    private LiveData<String> title;

    private LiveData<String> subtitle;

    public PageViewModel() {
        title = new MutableLiveData<>();
        subtitle = new MutableLiveData<>();
    }

    public void setIndex(int index) {
        // setValue must run on the main thread. Each call sends a new value through the map to
        // text's observers.
        this.index.setValue(index);
    }
}
