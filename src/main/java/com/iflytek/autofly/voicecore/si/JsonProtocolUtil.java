/*
 * Converts keyword-list JSON between formats with Gson. The "new" form is an object with a "list"
 * of items, each holding an "id" and a "dimension" array of {field, val} objects; the "old" form
 * is an object with a flat "Keywords" string array. The single-string converters try the new form
 * first and fall back to the old one only when the new one yields null or empty text. The mvw
 * converters read the static currentLang and one of two static threshold tables on every call, so
 * currentLang must be set before converting. The reverse helpers filter an original list against a
 * wake or category result, and the single-keyword pair builds and reads back one nested wrapper
 * shape.
 */
package com.iflytek.autofly.voicecore.si;

import android.os.SystemClock;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.iflytek.autofly.voicecore.util.log.Logging;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JsonProtocolUtil {

	public final static String TAG = JsonProtocolUtil.class.getSimpleName();

	/** 首先尝试解析新json，解析失败则尝试解析老的json,都不成功，则认为没有结果 */
	public static String sksToSr(String inJson) {
		// Uptime is used so the logged cost is elapsed milliseconds that does not jump if the wall
		// clock changes.
		long start = SystemClock.uptimeMillis();

		String jsonResult = newJsonInToSrJson(inJson);

		// A new-form input whose list yields no names still returns non-empty text with an empty
		// select_list, so the old parser only runs when the new one returned null.
		if (TextUtils.isEmpty(jsonResult)) {
			jsonResult = oldJsonInToSrJson(inJson);
		}

		Logging.v(TAG, "Sks json protocol to sr json protocol cost:" + (SystemClock.uptimeMillis() - start));
		return jsonResult;
	}

	/**
	 * Maps {"Keywords":["a","b"]} to
	 * {"list_name":"poi","select_list":[{"name":"a"},{"name":"b"}]}; unparsable text, a non-object
	 * root or a missing "Keywords" array gives null.
	 */
	private static String oldJsonInToSrJson(String inJson) {
		JsonParser jp = new JsonParser();
		JsonElement root;
		try {
			root = jp.parse(inJson);
		} catch (Exception e) {
			Logging.e(TAG, "In json format parsed failed:" + inJson, e);
			return null;
		}

		if (!root.isJsonObject()) { // 根节点不是json对象
			return null;
		}

		// getAsJsonArray returns null when the key is absent, which the next check turns into a
		// null result.
		JsonArray keywordArray = root.getAsJsonObject().getAsJsonArray("Keywords");
		if (keywordArray == null) {
			return null;
		}

		JsonObject rootObject = new JsonObject();
		JsonArray selectListArray = new JsonArray();
		for (JsonElement element : keywordArray) {
			JsonObject jsonObject = new JsonObject();
			jsonObject.addProperty("name", element.getAsString());
			selectListArray.add(jsonObject);
		}

		rootObject.addProperty("list_name", "poi");
		rootObject.add("select_list", selectListArray);
		return rootObject.toString();
	}

	/**
	 * Unlike the mvw conversions, every dimension entry of every item contributes a name, not just
	 * the first. Example: {"type":"cmd","list":[{"dimension":[{"val":"a"},{"val":"b"}]}]} gives
	 * list_name "cmd" and select_list [{"name":"a"},{"name":"b"}].
	 */
	private static String newJsonInToSrJson(String inJson) {
		JsonObject rootObject = new JsonObject();
		JsonArray selectListArray = new JsonArray();

		JsonArray listArray = null;
		String grammar_type = null;

		{
			try {
				JsonObject inJsonObject = new JsonParser().parse(inJson).getAsJsonObject();
				listArray = inJsonObject.getAsJsonArray("list");
				// A missing "type" makes get return null and the call throw, so the whole new-form
				// parse fails and sksToSr falls back to the old form.
				grammar_type = inJsonObject.get("type").getAsString();
			} catch (Exception e) {
				Logging.e(TAG, "In json format parsed failed:" + inJson, e);
				return null;
			}
		}

		if (listArray == null) {
			return null;
		}

		for (JsonElement je : listArray) {
			if (je == null || !je.isJsonObject()) {
				continue;
			}

			JsonObject jo = je.getAsJsonObject();

			JsonArray dimensionArray = null;

			// A bad "dimension" only skips this item; the other items are still converted.
			try {
				dimensionArray = jo.get("dimension").getAsJsonArray();
				if (dimensionArray == null) {
					continue;
				}
			} catch (Exception e) {
				Logging.e(TAG, "Parse element exception:" + jo);
				continue;
			}

			for (JsonElement dimensionElement : dimensionArray) {
				if (dimensionElement == null || !dimensionElement.isJsonObject())
					continue;

				JsonObject dimensionObject = dimensionElement.getAsJsonObject();
				// An entry without a string "val" is skipped alone, after its stack trace is
				// printed.
				try {
					JsonObject selectListJsonObject = new JsonObject();
					selectListJsonObject.addProperty("name", dimensionObject.get("val").getAsString());
					selectListArray.add(selectListJsonObject);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		rootObject.addProperty("list_name", grammar_type);
		rootObject.add("select_list", selectListArray);
		return rootObject.toString();
	}

	/** 首先尝试解析新json，解析失败则尝试解析老的json,都不成功，则认为没有结果 */
	public static String sksToMvw(String inJson) {
		long start = SystemClock.uptimeMillis();

		// As in sksToSr, the old-form parse runs only when this returns null or empty text.
		String jsonResult = newJsonInToMvwJson(inJson);
		if (TextUtils.isEmpty(jsonResult)) {
			jsonResult = oldJsonInToMvwJson(inJson);
		}

		Logging.i(TAG, "Sks json protocol to mvw json protocol cost:" + (SystemClock.uptimeMillis() - start));

		return jsonResult;
	}

	/**
	 * The value 7 selects mSpecialkeywordsInSC; any other value, including the initial -1, selects
	 * mSpecialkeywords. It is read on every new-form mvw conversion.
	 */
	public static int currentLang = -1;
	/**
	 * Keywords found here by exact string match get "ThresholdLevel" set to the mapped value; all
	 * others get "DefaultThreshold40" set to 30.
	 */
	private static HashMap<String, Integer> mSpecialkeywords = new HashMap<String, Integer>() {
		{
			put("暂停", 1200);
			put("播放", 1500);
			put("新闻", 1450);
			put("继续播放", 1400);
			put("上一个", 1400);
			put("下一个", 1400);
			put("上一首", 1400);
			put("下一首", 1400);
			put("上一曲", 1400);
			put("下一曲", 1400);
			put("打开导航", 1400);
			put("关闭导航", 1400);
			put("打开音乐", 1700);
			put("关闭音乐", 1400);
			put("打开收音机", 1400);
			put("关闭收音机", 1400);
			put("打开电台", 1400);
			put("关闭电台", 1400);
			put("打开电话", 1500);
			put("关闭电话", 1400);
			put("打开节目", 1400);
			put("打开设置", 1200);
			put("我的", 1300);
			put("暂停播放", 1400);
			put("开始导航", 1400);
			put("关闭路况", 1400);
			put("黑夜模式", 1200);
			put("高速优先", 1200);
			put("继续导航", 1200);
		}
	};

	/**
	 * Used instead of mSpecialkeywords when currentLang is 7; it holds fewer keywords and some
	 * different levels, so a word missing here gets the default threshold even if the other table
	 * lists it.
	 */
	private static HashMap<String, Integer> mSpecialkeywordsInSC = new HashMap<String, Integer>() {
		{
			put("暂停", 1200);
			put("播放", 1500);
			put("新闻", 1450);
			put("继续播放", 1400);
			put("打开节目", 1400);
			put("打开设置", 1200);
			put("我的", 1300);
			put("暂停播放", 1000);
			put("开始导航", 1400);
			put("关闭路况", 1400);
			put("上一个", 1100);
			put("下一个", 1100);
		}
	};

	/* 将多个sks json合并转为魔术王格式：有list时按新协议解析，否则按老协议的Keywords解析 */
	public static String sksToMvw(List<String> jsonInList) {

		// Returns null rather than an empty Keywords object when there is nothing to merge.
		if (null == jsonInList || jsonInList.size() == 0) {
			return null;
		}

		long start = SystemClock.uptimeMillis();

		JsonObject rootObject = new JsonObject();
		JsonArray keyWordsArray = new JsonArray();

		// index and keywordList span all inputs, so KeyWordIds run 0, 1, 2… across the merged
		// output, ignoring input ids, and a word appears once however many inputs hold it.
		// Example: new input with vals x,y and old input with Keywords [y,z] gives 0:x, 1:y, 2:z.
		int index = 0;
		List<String> keywordList = new ArrayList<String>();
		inputLoop: for (String jsonIn : jsonInList) {
			if (TextUtils.isEmpty(jsonIn)) {

				continue inputLoop;
			}

			try {
				JsonObject jsonObject = new JsonParser().parse(jsonIn).getAsJsonObject();
				// A null result here means the input has no "list", so control falls through to
				// the old-form parse below.
				JsonArray listArray = jsonObject.getAsJsonArray("list");

				if (listArray != null) {
					for (JsonElement je : listArray) {
						if (je == null)
							continue;
						if (!je.isJsonObject())
							continue;

						JsonObject jo = je.getAsJsonObject();
						String val = null;
						try {
							JsonArray djsons = jo.get("dimension").getAsJsonArray();
							// Only the first dimension's val is used; further dimension entries of
							// an item are ignored.
							JsonObject dimensionJson = djsons.get(0).getAsJsonObject();
							val = dimensionJson.get("val").getAsString();
						} catch (Exception e) {
							Logging.e(TAG, "Parse element exception:" + jo);
							continue;
						}

						// Empty and duplicate values are skipped without consuming an index, so
						// ids stay contiguous.
						if (!TextUtils.isEmpty(val) && !keywordList.contains(val)) {
							JsonObject keyWordObject = new JsonObject();
							keyWordObject.addProperty("KeyWordId", index++);
							keyWordObject.addProperty("KeyWord", val);

							keywordList.add(val);

							Integer threshold = null;
							if (currentLang == 7) {
								threshold = mSpecialkeywordsInSC.get(val);
							} else {
								threshold = mSpecialkeywords.get(val);
							}

							if (threshold != null) {
								keyWordObject.addProperty("ThresholdLevel", threshold);
							} else {
								keyWordObject.addProperty("DefaultThreshold40", 30);
							}

							keyWordsArray.add(keyWordObject);

						}
					}
					// 新协议已解析完，不再解析Keywords
					continue inputLoop;
				}
			} catch (Exception e) {
				// Parse failures of the new form are logged and then the same text is re-parsed as
				// the old form below.
				Logging.e(TAG, "In json format parsed failed:" + jsonIn, e);
			}

			JsonArray keywordArray = null;
			try {
				JsonObject jsonObject = new JsonParser().parse(jsonIn).getAsJsonObject();
				// A missing "Keywords" makes get return null and the call throw, so this input is
				// skipped in the catch rather than at the null check.
				keywordArray = jsonObject.get("Keywords").getAsJsonArray();
			} catch (Exception e) {
				Logging.e(TAG, "In json format parsed failed:" + jsonIn, e);
				continue inputLoop;
			}

			if (keywordArray == null) {
				continue;
			}

			for (JsonElement je : keywordArray) {
				// Old-form words are deduplicated against all earlier inputs and always get the
				// default threshold, never a table level.
				String val = je.getAsString();
				if (keywordList.contains(val)) {
					continue;
				}

				keywordList.add(val);

				JsonObject keyWordObject = new JsonObject();

				keyWordObject.addProperty("KeyWordId", index++);
				keyWordObject.addProperty("KeyWord", je.getAsString());
				keyWordObject.addProperty("DefaultThreshold40", 30);
				keyWordsArray.add(keyWordObject);
			}

		}

		// If no input yields a keyword the result is {"Keywords":[]}, not null.
		rootObject.add("Keywords", keyWordsArray);

		Logging.i(TAG, "Sks json protocol to mvw json protocol cost:" + (SystemClock.uptimeMillis() - start));
		Logging.i(TAG, "mvw json:" + rootObject.toString());

		return rootObject.toString();
	}

	/**
	 * Returns true when the "nKeyword" of the wake result equals the first dimension val of any
	 * new-form list item, or, for an input without "list", any entry of its old-form "Keywords"
	 * array.
	 */
	public static boolean keywordContainsMvw(String sksKeyword, String mvwResultJson) {
		if (sksKeyword == null || mvwResultJson == null) {
			return false;
		} else {
			String nKeyword = null;
			try {
				JsonObject jo = new JsonParser().parse(mvwResultJson).getAsJsonObject();
				// A missing or non-primitive "nKeyword" throws here and leaves nKeyword null, so
				// the method returns false.
				nKeyword = jo.getAsJsonPrimitive("nKeyword").getAsString();
			} catch (Exception e) {
				Logging.e(TAG, "parse mvw json exception.");
			}

			if (nKeyword == null) {
				return false;
			}

			boolean newProtocol = false;

			// 解析新协议的Json
			try {
				JsonParser jp = new JsonParser();
				JsonObject rootJsonObject = jp.parse(sksKeyword).getAsJsonObject();
				JsonArray listArray = rootJsonObject.getAsJsonArray("list");

				if (listArray != null) {
					// The flag is set before iterating, so once a "list" exists the old-form
					// branch is never tried, even if the list is empty or the loop throws.
					newProtocol = true;

					for (JsonElement je : listArray) {
						if (je == null || !je.isJsonObject())
							continue;

						JsonObject jo = je.getAsJsonObject();

						JsonArray djsons = null;
						String val = null;
						try {
							djsons = jo.get("dimension").getAsJsonArray();
							JsonObject dimensionJson = djsons.get(0).getAsJsonObject();
							val = dimensionJson.get("val").getAsString();
						} catch (Exception e) {
							Logging.e(TAG, "Parse element exception:" + jo);
							continue;
						}

						if (nKeyword.equals(val)) {
							return true;
						}
					}
				}
			} catch (Exception e) {
				Logging.e(TAG, "In json format parsed failed:" + sksKeyword, e);
			}

			if (newProtocol) { // 新协议中没有匹配的词
				return false;
			}

			// 解析老协议的Json
			try {
				JsonObject jo = new JsonParser().parse(sksKeyword).getAsJsonObject();
				JsonArray keywordArray = jo.get("Keywords").getAsJsonArray();

				if (keywordArray != null) {
					for (JsonElement je : keywordArray) {
						if (je != null && nKeyword.equals(je.getAsString())) {
							return true;
						}
					}
				}
			} catch (Exception e) {
				Logging.e(TAG, "In json format parsed failed:" + sksKeyword, e);
			}

		}

		return false;
	}

	/**
	 * Ids come from array position and every entry gets the default threshold; duplicates are
	 * kept. Example: ["a","a"] gives ids 0 and 1 for the same word.
	 */
	private static String oldJsonInToMvwJson(String oldJson) {
		if (TextUtils.isEmpty(oldJson)) {
			return null;
		}

		JsonObject rootObject = new JsonObject();
		JsonArray keyWordsArray = new JsonArray();

		JsonArray listArray = null;

		{
			try {
				JsonObject jsonObject = new JsonParser().parse(oldJson).getAsJsonObject();
				// A missing "Keywords" throws inside the try and yields null.
				listArray = jsonObject.get("Keywords").getAsJsonArray();
			} catch (Exception e) {
				Logging.e(TAG, "In json format parsed failed:" + oldJson, e);
				return null;
			}
		}

		if (listArray == null) {
			return null;
		}

		int index = 0;
		for (JsonElement je : listArray) {
			JsonObject keyWordObject = new JsonObject();

			keyWordObject.addProperty("KeyWordId", index++);
			keyWordObject.addProperty("KeyWord", je.getAsString());
			keyWordObject.addProperty("DefaultThreshold40", 30);
			keyWordsArray.add(keyWordObject);
		}

		rootObject.add("Keywords", keyWordsArray);

		return rootObject.toString();
	}

	/**
	 * Keeps each item's own "id" as KeyWordId, takes only the first dimension's val, applies the
	 * currentLang threshold table and does not deduplicate.
	 */
	private static String newJsonInToMvwJson(String jsonIn) {
		JsonObject rootObject = new JsonObject();
		JsonArray keyWordsArray = new JsonArray();

		JsonArray listArray = null;

		{
			try {
				JsonParser jp = new JsonParser();
				JsonObject jsonObject = jp.parse(jsonIn).getAsJsonObject();
				listArray = jsonObject.getAsJsonArray("list");
			} catch (Exception e) {
				Logging.e(TAG, "In json format parsed failed:" + jsonIn, e);
				return null;
			}
		}

		if (listArray == null) {
			return null;
		}

		for (JsonElement je : listArray) {
			if (je == null || !je.isJsonObject())
				continue;

			JsonObject jo = je.getAsJsonObject();

			String id = null;
			JsonArray djsons = null;
			String val = null;
			try {
				id = jo.get("id").getAsString();
				djsons = jo.get("dimension").getAsJsonArray();
				JsonObject dimensionJson = djsons.get(0).getAsJsonObject();
				val = dimensionJson.get("val").getAsString();
			} catch (Exception e) {
				Logging.e(TAG, "Parse element exception:" + jo);
				continue;
			}

			// Items lacking either id or val are skipped.
			if (TextUtils.isEmpty(val) || TextUtils.isEmpty(id)) {
				continue;
			}

			JsonObject keyWordObject = new JsonObject();
			// The id must hold a decimal integer text such as "12" for Integer.parseInt.
			keyWordObject.addProperty("KeyWordId", Integer.parseInt(id));
			keyWordObject.addProperty("KeyWord", val);

			Integer threshold = null;
			if (currentLang == 7) {
				threshold = mSpecialkeywordsInSC.get(val);
			} else {
				threshold = mSpecialkeywords.get(val);
			}

			if (threshold != null) {
				keyWordObject.addProperty("ThresholdLevel", threshold);
			} else {
				keyWordObject.addProperty("DefaultThreshold40", 30);
			}

			keyWordsArray.add(keyWordObject);
		}

		rootObject.add("Keywords", keyWordsArray);

		return rootObject.toString();
	}

	/**
	 * Builds a new-form {"type":"cmd","list":[...]} from plain words. Each id is
	 * list.indexOf(word), so a repeated word reuses the position of its first occurrence and
	 * skipped empty words still count. Example: ["a","","a","b"] gives items a/0, a/0, b/3.
	 */
	public static String fastGenNewJson(List<String> list) {
		if (list == null || list.size() == 0) {
			return null;
		} else {
			JsonObject root = new JsonObject();
			root.addProperty("type", "cmd");

			JsonArray listA = new JsonArray();
			for (String word : list) {
				if (!TextUtils.isEmpty(word)) {
					JsonObject dataObject = new JsonObject();
					dataObject.addProperty("id", list.indexOf(word));

					JsonArray dimensionArray = new JsonArray();
					JsonObject dObject = new JsonObject();
					dObject.addProperty("val", word);

					dimensionArray.add(dObject);
					dataObject.add("dimension", dimensionArray);
					listA.add(dataObject);
				}
			}

			root.add("list", listA);
			return root.toString();
		}
	}

	/**
	 * Reads "nKeyword" and "nMvwId" from the converted wake result, returning null if neither is
	 * present or parsing fails, then keeps only the mvwJson list items that match. The key and the
	 * filtered JSON, or null when nothing matched, go to SksResultGenerateUtil.genSksResultValue.
	 */
	public static String mvwResultToSksResult(String mvwJson, String convertedMvwResult) {
		String key = "";
		String id = "";
		{
			try {
				JsonObject jo = new JsonParser().parse(convertedMvwResult).getAsJsonObject();
				if (jo.has("nKeyword")) {
					key = jo.get("nKeyword").getAsString();
				}

				if (jo.has("nMvwId")) {
					id = jo.get("nMvwId").getAsString();
				}
			} catch (Exception e) {
				Logging.e(TAG, "mvw json result parsed failed!", e);
				return null;
			}

			if (TextUtils.isEmpty(key) && TextUtils.isEmpty(id)) {
				return null;
			}
		}

		long start = SystemClock.uptimeMillis();

		JsonObject root = null;
		String match = null;
		JsonArray matchJsonArray = new JsonArray();

		// The labelled block lets an empty or missing list exit early while still reaching the
		// cost log and the final call with match null.
		matchBlock: {
			try {
				root = new JsonParser().parse(mvwJson).getAsJsonObject();

				JsonArray listArray = null;
				try {
					listArray = root.getAsJsonArray("list");

					if (listArray == null || listArray.size() <= 0) {
						break matchBlock;
					}
					for (JsonElement element : listArray) {
						if (element == null || !element.isJsonObject())
							continue;

						JsonObject jo = element.getAsJsonObject();
						String kwid = null;
						JsonArray dimensionArray = null;
						String kw = null;
						try {
							kwid = jo.get("id").getAsString();
							dimensionArray = jo.get("dimension").getAsJsonArray();
							JsonObject dimensionJson = dimensionArray.get(0).getAsJsonObject();
							kw = dimensionJson.get("val").getAsString();
						} catch (Exception e) {
							Logging.e(TAG, "Parse element exception:" + jo);
							continue;
						}

						if (TextUtils.isEmpty(kw) && TextUtils.isEmpty(kwid)) {
							continue;
						}

						// 有关键词时按关键词匹配，否则按id匹配
						if (!TextUtils.isEmpty(key)) {
							if (key.equals(kw)) {
								matchJsonArray.add(element);
							}
						} else if (!TextUtils.isEmpty(id)) {
							if (id.equals(kwid)) {
								matchJsonArray.add(element);
							}
						}

					}

					if (matchJsonArray.size() != 0) {
						// Replacing only "list" keeps the other root fields, such as "type", in
						// the returned JSON.
						root.remove("list");
						root.add("list", matchJsonArray);
						match = root.toString();
					}

				} catch (Exception e) {
					Logging.e(TAG, "In json format parsed failed:" + convertedMvwResult, e);
				}

			} catch (Exception e) {
				Logging.e(TAG, "In json format parsed failed:" + convertedMvwResult, e);
			}

		}

		Logging.v(TAG, "Cata result to Sks Result cost:" + (SystemClock.uptimeMillis() - start));
		return SksResultGenerateUtil.genSksResultValue(key, match);
	}

	/**
	 * Wraps any parsed JSON value under "list": input [{...}] becomes {"list":[{...}]}; unparsable
	 * text gives null.
	 */
	public static String cataResultToSksResult(String convertedCataResult) {
		if (TextUtils.isEmpty(convertedCataResult)) {
			return null;
		}

		try {
			long start = SystemClock.uptimeMillis();

			JsonObject root = new JsonObject();
			JsonElement match_json = new JsonParser().parse(convertedCataResult);
			root.add("list", match_json);

			Logging.v(TAG, "Cata result to Sks Result cost:" + (SystemClock.uptimeMillis() - start));
			return root.toString();
		} catch (Exception e) {
			Logging.v(TAG, "cata result to sks result json process failed:" + convertedCataResult);
			return null;
		}

	}

	/**
	 * Each candidate in the category result's "FIRST" array maps namespace names to name arrays
	 * plus a "score". A list item matches a candidate when, for every non-score key, some
	 * dimension whose field is empty or equal to the key has a val equal to the first name.
	 * Matching items get the score and are kept only when it exceeds 3. Example: candidate
	 * {"singer":["A"],"score":"4.5"} keeps an item with dimension {"field":"singer","val":"A"};
	 * score "2" drops it.
	 */
	public static String cataResultConvert(String indexJson, String categoryResult) {
		long start = SystemClock.uptimeMillis();

		JsonObject listRoot = null;

		JsonArray selectedArrayFinal = new JsonArray();

		String fianlResult = null;

		JsonArray listArray = null;
		try {
			JsonObject jo = new JsonParser().parse(indexJson).getAsJsonObject();
			listRoot = jo;

			JsonObject jroot = new JsonParser().parse(categoryResult).getAsJsonObject();

			JsonArray array = jroot.getAsJsonArray("FIRST");
			JsonArray candidateInfos = array;
			listArray = jo.getAsJsonArray("list");

			if (listArray == null || listArray.size() <= 0) {
				return null;
			}

			for (JsonElement je : listArray) {
				if (je == null || !je.isJsonObject())
					continue;

				JsonObject listItem = je.getAsJsonObject();
				// An item is appended once for every candidate it matches, so several matching
				// candidates add it several times.
				for (JsonElement candidateInfo : candidateInfos) {
					JsonObject candidateInfoObject = candidateInfo.getAsJsonObject();

					boolean allPass = true;
					String score = "";

					for (Map.Entry<String, JsonElement> entry : candidateInfoObject.entrySet()) {
						String namespace = entry.getKey(); // 对应dimension中的field
						JsonElement arrayText = entry.getValue(); // 对应dimension中的val

						boolean hitNamespace = false;
						if (!"score".equals(namespace)) {
							JsonArray allnames = arrayText.getAsJsonArray();
							String name = allnames.get(0).getAsString();

							JsonArray dimensionArray = listItem.get("dimension").getAsJsonArray();
							for (JsonElement dimensionE : dimensionArray) {
								JsonObject dimensionObject = dimensionE.getAsJsonObject();
								String field = "";
								JsonPrimitive jp = dimensionObject.getAsJsonPrimitive("field");
								if (jp != null) {
									field = jp.getAsString();
								}

								String name2 = dimensionObject.getAsJsonPrimitive("val").getAsString();

								if (!TextUtils.isEmpty(field)) {
									// A dimension with a different non-empty field cannot satisfy
									// this namespace; an empty field matches any namespace.
									if (!namespace.equals(field)) {
										// field不为空且与namespace不同，跳过
										continue;
									}
								}

								if (name.equals(name2)) {
									hitNamespace = true;
								}

							}
						} else {
							hitNamespace = true;
							score = arrayText.getAsString();
						}

						if (!hitNamespace) {
							allPass = false;
							break;
						}
					}

					if (allPass) {
						listItem.addProperty("score", score);
						float numScore = Float.parseFloat(score.trim());
						if (numScore > 3) {
							selectedArrayFinal.add(listItem);
						}
					}
				}
			}

			// With no selected items the result stays null; otherwise the index root keeps its
			// other fields and gets the filtered list.
			if (selectedArrayFinal.size() != 0) {
				listRoot.remove("list");
				listRoot.add("list", selectedArrayFinal);
				fianlResult = listRoot.toString();
			}

		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("In json format parsed failed:" + indexJson);
		}

		Logging.v(TAG, "Cata Result Convert to Index Format:" + (SystemClock.uptimeMillis() - start));

		return fianlResult;
	}

	/** 假定json中只包含一个关键词 */
	public static String parseSingleKeywordFromSksResult(String jsonIn) {
		String key = null;
		JsonObject jo = null;

		long start = SystemClock.uptimeMillis();

		try {
			JsonParser jsonParser = new JsonParser();
			jo = jsonParser.parse(jsonIn).getAsJsonObject();
			JsonObject list = jo.getAsJsonObject("list");
			JsonArray dataArray = list.getAsJsonArray("list");
			if (dataArray != null && dataArray.size() > 0) {
				JsonArray dimensionArray = dataArray.get(0).getAsJsonObject().getAsJsonArray("dimension");
				if (dimensionArray != null && dimensionArray.size() > 0) {
					JsonObject dimesionObject = dimensionArray.get(0).getAsJsonObject();
					if (dimesionObject != null) {
						key = dimesionObject.get("val").getAsString();
					}
				}
			}

		} catch (Exception e) {
			Logging.i(TAG, "sks json result parse error!", e);
		}

		Logging.v(TAG, "Parse single keyword from sks result cost:" + (SystemClock.uptimeMillis() - start));

		return key;
	}

	/**
	 * Builds {"list":{"type":"cmd","list":[{"id":0,"dimension":[{"val":key}]}]}}, the nesting
	 * parseSingleKeywordFromSksResult reads back; an empty key gives null.
	 */
	public static String singleKeywordToSksResult(String key) {
		if (TextUtils.isEmpty(key)) {
			return null;
		}

		long start = SystemClock.uptimeMillis();

		JsonObject resultObject = new JsonObject();
		{
			JsonObject list = new JsonObject();
			list.addProperty("type", "cmd");

			JsonArray listA = new JsonArray();
			{
				JsonObject dataObject = new JsonObject();
				dataObject.addProperty("id", 0);

				JsonArray dimensionArray = new JsonArray();
				{
					JsonObject dObject = new JsonObject();
					dObject.addProperty("val", key);

					dimensionArray.add(dObject);
				}

				dataObject.add("dimension", dimensionArray);
				listA.add(dataObject);
			}

			list.add("list", listA);

			resultObject.add("list", list);
		}

		Logging.v(TAG, "Single word to Sks Result cost:" + (SystemClock.uptimeMillis() - start));

		return resultObject.toString();
	}

}
