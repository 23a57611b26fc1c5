/*
 * Abstract base that joins the tracking-listener and header-source contracts and adds no members
 * of its own.
 */
package app.valvabex

import json.HeaderSource
import json.OptionsListener

public abstract class Scroll : OptionsListener, HeaderSource
