/*
 * Factory contract that builds one loader object from a given target.
 */
package app.callbacks;

import Na.U_2;

import Ta.B_2;

public interface LoaderFactory {
    U_2 create(B_2 target);
}
