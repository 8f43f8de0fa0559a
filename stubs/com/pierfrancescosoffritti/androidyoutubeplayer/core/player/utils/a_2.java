// Stand-in for the YouTube player library's network observer (not served; renamed a_2): listeners told when the network is back.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    public final List<a_3> b = new ArrayList<>();

    public interface a_3 {
        void a();
    }
}
