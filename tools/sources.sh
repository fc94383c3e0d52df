#!/usr/bin/env bash
# Lays out the sources the build compiles in target/src: src/main/java and stubs/java, less
#  - the generated-R pieces (R.java, R.2.java ...): aapt writes the one R class,
#  - piece files (Foo.2.kt ...) until they are merged into their class,
#  - every path listed in excluded-sources.txt (files that do not compile yet; see README).
# Both kotlinc and javac compile target/src (pom: sourceDirectory). Likewise src/test/java goes to target/test-src,
# less the test files listed in excluded-sources.txt as test/<path> (tests of classes that are out).
set -euo pipefail
B=$(cd "${1:-.}" && pwd)
OUT=$B/target/src
rm -rf "$OUT"; mkdir -p "$OUT"
cp -r "$B/src/main/java/." "$OUT/"
[ -d "$B/stubs/java" ] && cp -r "$B/stubs/java/." "$OUT/"
rm -f "$OUT/com/example/retailapllication/R.java"
find "$OUT" -regextype posix-extended -regex '.*/[^/]+\.[0-9]+\.(kt|java)$' -delete
TOUT=$B/target/test-src
rm -rf "$TOUT"; mkdir -p "$TOUT"
[ -d "$B/src/test/java" ] && cp -r "$B/src/test/java/." "$TOUT/"
n=0
if [ -f "$B/excluded-sources.txt" ]; then
  while IFS= read -r line; do
    p=${line%%#*}; p=$(echo "$p" | xargs)
    [ -z "$p" ] && continue
    case "$p" in
      test/*) if [ -e "$TOUT/${p#test/}" ]; then rm -rf "${TOUT:?}/${p#test/}"; n=$((n+1)); fi ;;
      *) if [ -e "$OUT/$p" ]; then rm -rf "${OUT:?}/$p"; n=$((n+1)); fi ;;
    esac
  done < "$B/excluded-sources.txt"
fi
echo "sources.sh: $(find "$OUT" -name '*.kt' | wc -l) .kt, $(find "$OUT" -name '*.java' | wc -l) .java in target/src ($n excluded paths)" >&2
