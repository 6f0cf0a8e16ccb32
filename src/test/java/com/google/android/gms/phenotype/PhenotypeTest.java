/*
 * Checks, under Robolectric, that Phenotype's content provider URI appends the name
 * percent-encoded, so "a b" becomes a%20b, and that an empty name leaves just the trailing slash;
 * it also checks CLIENT_BUILDER is a zzl.
 */
package com.google.android.gms.phenotype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhenotypeTest {

    @Test
    public void contentProviderUriEncodesTheName() {
        assertTrue(Phenotype.CLIENT_BUILDER instanceof zzl);
        assertEquals("content://com.google.android.gms.phenotype/a%20b", Phenotype.getContentProviderUri("a b").toString());
        assertEquals("content://com.google.android.gms.phenotype/", Phenotype.getContentProviderUri("").toString());
    }
}
