/*
 * Listener told when a drawer section row is selected by a tap.
 */
package it.neokree.materialnavigationdrawer.a.a;

import it.neokree.materialnavigationdrawer.a.c;

public interface b {
    void b(c section);
}
