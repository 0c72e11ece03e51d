#!/usr/bin/env bash
# Stand-in for the game engine, which is a host and is not rebuilt here. It does the engine's part
# for one turn and no more: it puts the given state file as state.json into a fresh folder, runs
# the built bot there with java -jar, and prints the command.txt that the bot wrote.
# Usage: stubs/run-turn.sh STATE_FILE   (after mvn -B package)
set -eu
here=$(cd "$(dirname "$0")/.." && pwd)
jar="$here/target/zalvelor-bot.jar"
turn=$(mktemp -d)
if [ -n "${1:-}" ]; then cp "$1" "$turn/state.json"; fi
(cd "$turn" && java -jar "$jar" >&2)
cat "$turn/command.txt"
echo
