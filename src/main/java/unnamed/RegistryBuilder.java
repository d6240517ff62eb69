package unnamed;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Library-internal (Glide): builds a Glide's registry with its modules (RegistryFactory, private
 * to Glide); Glide's own registry is the one built for it.
 */
public final class RegistryBuilder {
    public static Object build(Glide glide, ArrayList modules) {
        // The modules are ignored; the registry Glide already holds is returned.
        return glide.getRegistry();
    }
}
