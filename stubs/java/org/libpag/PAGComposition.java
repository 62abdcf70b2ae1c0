// Stand-in for libpag (library not served): only the members this app calls.
package org.libpag;

public class PAGComposition {
}
