package app.valvabex

import json.HeaderSource
import json.OptionsListener

/**
 * A payload that carries no data.
 */
internal class NoEventsPayload : OptionsListener, HeaderSource
