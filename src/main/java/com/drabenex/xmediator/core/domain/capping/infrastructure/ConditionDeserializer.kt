/*
 * Gson deserializer that builds a MetricThresholdDto only from condition objects whose "type" is
 * "default", matched case-insensitively. The injected Gson instance maps the fields. Any other or
 * absent type is logged at debug level and deserializes to null.
 */
package com.drabenex.xmediator.core.domain.capping.infrastructure

import com.drabenex.xmediator.core.infrastructure.dto.MetricThresholdDto
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

internal class ConditionDeserializer(private val gson: Gson) : JsonDeserializer<MetricThresholdDto> {

    override fun deserialize(element: JsonElement, type: Type, context: JsonDeserializationContext): MetricThresholdDto? {
        // Gson's asJsonObject throws when the element is not a JSON object, so arrays or
        // primitives are not skipped like unknown types.
        val conditionObj = element.asJsonObject
        // Lowercasing makes "Default" and "DEFAULT" match too; an absent "type" gives null and
        // falls into the else branch.
        val conditionType = conditionObj.get("type")?.asString?.lowercase()
        return when (conditionType) {
            "default" -> gson.fromJson(conditionObj, MetricThresholdDto::class.java)
            else -> {
                // Conditions of any other type are skipped
                XMediatorLogger.debug(Category.CappingInfrastructure) { unknownConditionType(conditionType) }
                null
            }
        }
    }

    private companion object {
        private fun unknownConditionType(conditionType: String?) = "Unknown condition type: $conditionType, skipping condition"
    }
}
