package com.veltavo.plus.di

import java.io.File

/**
 * The backend's data [data] with page sizes in its config (pages of two items) and one more page, of [template], at /[name]:
 * the day filter item [daysItem] above one [content] collection titled [title] whose live videos are named [video] and
 * their number, each on from the first to the second of its [times].
 */
fun dayPageData(data: String, name: String, template: String, daysItem: String, content: String, title: String, video: String, times: List<Pair<String, String>>): File =
    File.createTempFile("backend-$name", ".json").apply {
        deleteOnExit()
        val numbers = 1..times.size
        writeText(data.replace("\"features\": {", "\"features\": {\"pageItemsPaginationFeature\": {\"enabled\": true, \"payload\": {\"initialPageSize\": 2, \"pageSize\": 2}}, ")
            .replace("\"resources\": [", """"resources": [
                {"type": "route", "id": "route-$name", "attributes": {"url": "/$name"}, "relationships": {"target": {"data": {"type": "page", "id": "page-$name"}}}},
                {"type": "page", "id": "page-$name", "attributes": {"title": "$title", "templateId": "$template"},
                  "relationships": {"items": {"data": [{"type": "item", "id": "$daysItem"}, {"type": "item", "id": "item-$name"}]}}},
                {"type": "item", "id": "item-$name", "relationships": {"collection": {"data": {"type": "collection", "id": "col-$name"}}}},
                {"type": "collection", "id": "col-$name", "attributes": {"title": "$title", "templateId": "$content"},
                  "relationships": {"items": {"data": [${numbers.joinToString { """{"type": "collectionItem", "id": "ci-$name-$it"}""" }}]}}},
                ${numbers.joinToString("") { """{"type": "collectionItem", "id": "ci-$name-$it", "attributes": {"kind": "standalone"}, "relationships": {"video": {"data": {"type": "video", "id": "video-$name-$it"}}}},
                  {"type": "video", "id": "video-$name-$it", "attributes": {"name": "$video $it", "alternateId": "$name-$it", "videoType": "LIVE", "scheduleStart": "${times[it - 1].first}",
                    "scheduleEnd": "${times[it - 1].second}"}, "relationships": {"primaryChannel": {"data": {"type": "channel", "id": "channel-1"}}}},""" }}"""))
    }
