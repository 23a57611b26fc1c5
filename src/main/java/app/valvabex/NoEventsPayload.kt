package app.valvabex

import json.HeaderSource
import json.OptionsListener

/**
 * A payload that carries no data.
 */
class NoEventsPayload : OptionsListener, HeaderSource
