#!/usr/bin/env bash
# Copies src/main/java to <out> less the files named in build/not-compiled.txt, which kotlinc and
# javac then compile. A line there is "<path under src/main/java>  <why it is out>"; # starts a comment.
# usage: sources.sh <basedir> <out>
set -euo pipefail
base=$1 out=$2
rm -rf "$out"
mkdir -p "$out"
cp -r "$base/src/main/java/." "$out/"
while read -r path _; do
  case "$path" in ''|'#'*) continue ;; esac
  rm -f "$out/$path"
done < "$base/build/not-compiled.txt"
