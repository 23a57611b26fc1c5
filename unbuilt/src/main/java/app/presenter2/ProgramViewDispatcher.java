package app.presenter2;

import mvp.a_2;

import yc.h_2;

/**
 * Declares no members of its own; all of its behaviour comes from its supertypes.
 */
public class ProgramViewDispatcher extends a_2<Object> implements h_2 {
}
