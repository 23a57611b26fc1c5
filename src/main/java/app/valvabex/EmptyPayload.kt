package app.valvabex

import json.HeaderSource
import json.OptionsListener

/**
 * This is an empty payload.
 */
class EmptyPayload : OptionsListener, HeaderSource
